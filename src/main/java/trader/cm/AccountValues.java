package trader.cm;

import java.util.Map;

import jalrotor.KeyValuePair;

/**
 * The values of an account by key (AvailableFunds, NetLiquidation...), as its account updates
 * last gave them.
 */
public class AccountValues implements AccountDataSource {

    private final Map<String, KeyValuePair> values;

    public AccountValues(Map<String, KeyValuePair> values) {
        this.values = values;
    }

    @Override
    public Map<String, KeyValuePair> getValues() {
        return values;
    }
}
