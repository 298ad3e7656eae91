package feature.configure;

import jclient.ExecutionAccount;

/**
 * The flags that the configuration text of an execution carries: the text, when not empty, names
 * the account the execution is configured for.
 */
public final class ConfigFlags {

    private final ExecutionAccount account;

    private ConfigFlags(ExecutionAccount account) {
        this.account = account;
    }

    /** Reads the configuration text of an execution; an empty text names no account. */
    public static ConfigFlags parse(String text) {
        String account = text == null ? "" : text.trim();
        return new ConfigFlags(account.isEmpty() ? ExecutionAccount.NONE : new ExecutionAccount(account, null));
    }

    /** The account the text names, or ExecutionAccount.NONE. */
    public ExecutionAccount account() {
        return account;
    }
}
