package feature.company.fundamentals.logic;

import feature.company.fundamentals.types.FundamentalsConfig;

import twslaunch.trader.common.ConfigElement;

/**
 * The account part of the fundamentals window's configuration: the account its orders go to,
 * kept under the configuration's id.
 */
public class CustomerAccount implements ConfigElement {

    private final String configId;
    private final FundamentalsConfig config;

    public CustomerAccount(String configId, FundamentalsConfig config) {
        this.configId = configId;
        this.config = config;
    }

    public String getConfigId() {
        return configId;
    }

    /** The code of the account the window trades, or null before logon. */
    public String getAccountCode() {
        return config.getAccount().getCurrentAccount();
    }
}
