package talrenex;

import feature.clearing.AccountContext;

import jalrotor.def.AccountSpec;

import norrivio.attribs.Clearing;

/**
 * The clearing context of an execution report: its clearing, account and order reference.
 */
class AccountContextImpl implements AccountContext {
    private final ExecReportElement report;

    AccountContextImpl(ExecReportElement report) {
        this.report = report;
    }

    @Override
    public Clearing getClearing() {
        return report.getClearing();
    }

    @Override
    public AccountSpec getAccount() {
        return report.getAccount();
    }

    @Override
    public boolean isCombo() {
        return report.isComboExec();
    }

    @Override
    public String getOrderRef() {
        return report.getOrderRef();
    }
}
