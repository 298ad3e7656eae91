package trader.cm;

import java.util.Collections;
import java.util.Map;

import jalrotor.KeyValuePair;
import jalrotor.def.AccountSpec;

/**
 * The values of one account as its account updates gave them so far; its value is the account's
 * net liquidation. It is loaded once any value of the account has arrived.
 */
public class AccountPosition extends AccountValues {

    /** No account and no values; counts as loaded, so nothing waits for it. */
    public static final AccountPosition EMPTY = new AccountPosition(null, Collections.<String, KeyValuePair>emptyMap());

    static final String NET_LIQUIDATION = "NetLiquidation";

    private final AccountSpec account;

    public AccountPosition(AccountSpec account, Map<String, KeyValuePair> values) {
        super(values);
        this.account = account;
    }

    public AccountSpec getAccount() {
        return account;
    }

    /** The net liquidation; Double.MAX_VALUE (the missing-amount marker) while it is not known. */
    public double getValue() {
        KeyValuePair value = getValues().get(NET_LIQUIDATION);
        return value == null ? Double.MAX_VALUE : value.getAmount();
    }

    public static boolean isLoaded(AccountPosition position) {
        return position == EMPTY || (position != null && !position.getValues().isEmpty());
    }
}
