package trader.cache;

import jalrotor.def.AccountSpec;

import brokerage.AccountSummary;

/**
 * What is known of an account's values: its trading summary, whose net liquidation value is the
 * account's balance. Missing while the account has sent no summary.
 */
public class AccountData {

    private final AccountSummary summary;

    public AccountData(AccountSummary summary) {
        this.summary = summary;
    }

    public static boolean isMissing(AccountData data) {
        return data == null || data.summary == null;
    }

    /** The balance of the account: its net liquidation value; Double.MAX_VALUE while none is known. */
    public double getBalance(AccountSpec spec) {
        return summary == null ? Double.MAX_VALUE : summary.getNetLiquidation();
    }
}
