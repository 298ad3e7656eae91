package talrenex.ui;

import jfix.ClearingInfo;

import talrenex.ExecReportElement;

/**
 * The clearing info of an execution whose contract spec is defined: the execution's clearing
 * label, firm and account.
 */
public class ExecClearingInfo implements ClearingInfo {
    private final ExecReportElement report;

    public ExecClearingInfo(ExecReportElement report) {
        this.report = report;
    }

    public String getLabel() {
        return report.getClearingLabel();
    }

    public String getFirm() {
        return report.getClearingFirm();
    }

    public String getAccount() {
        return report.getClearingAccount();
    }

    @Override
    public String toString() {
        return getLabel();
    }
}
