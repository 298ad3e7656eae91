package trader.cache;

import jalrotor.PortfolioCashPosition;
import jalrotor.def.AccountSpec;

/**
 * The account settings that the caches of positions and prices work with: the base currency of
 * the account, and the switches of the caches (the cache is active; it is not bypassed).
 */
public class ClientConfig {

    private static int active = 1;
    private static int bypass;

    private final String baseCurrency;

    public ClientConfig(String baseCurrency) {
        this.baseCurrency = baseCurrency;
    }

    /** The options the user switched in the session (the session's features, by name). */
    public feature.selector.FeatureRegistry options() {
        return jclient.ClientApp.getInstance().getFeatureManager().registry();
    }

    /** Non-zero while the caches take updates. */
    public static int activeFlag() {
        return active;
    }

    /** Non-zero while the caches are bypassed. */
    public static int bypassFlag() {
        return bypass;
    }

    /** Whether the account code stands for all accounts. */
    public static boolean isAllAccounts(String accountCode) {
        return accountCode != null && new AccountSpec(accountCode).isAllAccounts();
    }

    /**
     * Whether reading by account applies to the code: any code but a missing one and the one that
     * stands for all accounts.
     */
    public static boolean allows(String accountCode) {
        return accountCode != null && !isAllAccounts(accountCode);
    }

    public String baseCurrency() {
        return baseCurrency;
    }

    /** Whether the cash position can be closed: one in a currency other than the base currency. */
    public boolean canClose(PortfolioCashPosition position) {
        return position != null && position.currency() != null && !position.currency().equals(baseCurrency);
    }
}
