package feature.slb;

import norrivio.attribs.slb.SLBOrderTypeEnum;

import talrenex.ExecReportElement;

/**
 * How a securities lending position is closed: a borrower returns the shares (the close sells),
 * a lender recalls them (the close buys). Other executions close nothing.
 */
public enum ReturnRecallStatusEnum {
    NONE(""),
    RETURN("Return"),
    RECALL("Recall");

    private final String m_text;

    ReturnRecallStatusEnum(String text) {
        m_text = text;
    }

    public String getText() {
        return m_text;
    }

    /** The status of the execution: only the close of a position returns or recalls. */
    public static ReturnRecallStatusEnum of(ExecReportElement report) {
        if (report.getOrderKind() != SLBOrderTypeEnum.CLOSE) {
            return NONE;
        }
        return report.getSide() == '2' ? RETURN : RECALL;
    }

    /** The text the trade pages show for the execution's status. */
    public static String displayString(ExecReportElement report) {
        return of(report).getText();
    }
}
