package talrenex;

/**
 * Told of an execution report.
 */
public interface ExecReportListener {
    void onExec(ExecReportElement execReportElement, boolean bl);
}
