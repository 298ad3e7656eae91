package talrenex;

import jfix.AccountValuesReport;

/**
 * What every execution report keeps from the message it was built from: the execution id, the
 * account and the transaction time. ExecReportElement keeps the rest.
 */
public abstract class ExecReportBase extends ReportBase {
    private String execId = "";
    private String accountName = "";
    private String transactTime = "";

    protected ExecReportBase() {
    }

    /**
     * Fills only the fields of this class; the subclass's update runs once it is built.
     */
    protected ExecReportBase(ExecSource source) {
        take(source);
    }

    private void take(ExecSource source) {
        execId = jutils.Log.normalize(source.getExecId());
        accountName = jutils.Log.normalize(source.getAccountName());
        transactTime = jutils.Log.normalize(source.getTransactTime());
    }

    public void update(ExecSource source) {
        take(source);
    }

    /**
     * A trade report names its execution by key only; account and time stay as they were.
     */
    public void update(AccountValuesReport source) {
        execId = source.getExecutionKey().toString();
    }

    public void copyFrom(ExecReportBase report) {
        execId = report.execId;
        accountName = report.accountName;
        transactTime = report.transactTime;
    }

    public String getExecId() {
        return execId;
    }

    public String getAccountName() {
        return accountName;
    }

    public String getTransactTime() {
        return transactTime;
    }
}
