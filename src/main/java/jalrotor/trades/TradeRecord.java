package jalrotor.trades;

import jalrotor.def.AccountSpec;

/**
 * A trade that the trade storage reads back, by the account it was made for.
 */
public class TradeRecord {
    private final AccountSpec accountSpec;

    public TradeRecord(AccountSpec accountSpec) {
        this.accountSpec = accountSpec;
    }

    public AccountSpec getAccountSpec() {
        return accountSpec;
    }
}
