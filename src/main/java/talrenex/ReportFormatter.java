package talrenex;

/**
 * Gives one text of an execution report; ExecReportElement.joinFormatted joins the distinct texts
 * of a combo's legs.
 */
public interface ReportFormatter {
    String format(ExecReportElement report);
}
