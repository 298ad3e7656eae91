package feature.configure;

import jclient.ContractSpec;

/**
 * The flags that the configuration text of an execution carries: the text, when not empty, names
 * the account the execution is configured for.
 */
public final class ConfigFlags {

    private final ContractSpec account;

    private ConfigFlags(ContractSpec account) {
        this.account = account;
    }

    /** Reads the configuration text of an execution; an empty text names no account. */
    public static ConfigFlags parse(String text) {
        String account = text == null ? "" : text.trim();
        return new ConfigFlags(account.isEmpty() ? ContractSpec.NONE : new ContractSpec(account, null));
    }

    /** The account the text names, or ContractSpec.NONE. */
    public ContractSpec account() {
        return account;
    }
}
