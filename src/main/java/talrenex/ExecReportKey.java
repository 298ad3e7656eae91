package talrenex;

import java.util.Objects;

/**
 * The key of an execution report in a day's storage: the account and the execution id.
 */
public final class ExecReportKey {
    private final String account;
    private final String executionId;

    public ExecReportKey(String account, String executionId) {
        this.account = account;
        this.executionId = executionId;
    }

    public String getAccount() {
        return account;
    }

    public String getExecutionId() {
        return executionId;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ExecReportKey)) {
            return false;
        }
        ExecReportKey other = (ExecReportKey) o;
        return Objects.equals(account, other.account) && Objects.equals(executionId, other.executionId);
    }

    @Override
    public int hashCode() {
        return Objects.hash(account, executionId);
    }

    @Override
    public String toString() {
        return account + "/" + executionId;
    }
}
