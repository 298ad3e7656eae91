/*
 * Keeps one Holding per account in a hash map and sums their totals. putHolding replaces any
 * earlier holding for an equal account, and getHolding returns null for an unknown one.
 */
package trader.exercise.data;

import jalrotor.def.AccountSpec;

import java.util.HashMap;
import java.util.Map;

public class AccountBook {

    private final Map<AccountSpec, Holding> byAccount = new HashMap<AccountSpec, Holding>();

    public void putHolding(AccountSpec account, Holding holding) {
        byAccount.put(account, holding);
    }

    public Holding getHolding(AccountSpec account) {
        return byAccount.get(account);
    }

    public int getTotal() {
        int result = 0;
        for (Holding holding : byAccount.values()) {
            result += holding.getTotal();
        }
        return result;
    }
}
