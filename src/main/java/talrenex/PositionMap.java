package talrenex;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import jalrotor.def.AccountSpec;

import jfix.ConidExchangePair;

/**
 * The positions of an account's position row, one for each of its accounts (or legs), in the
 * order they were added.
 */
public class PositionMap {
    private final AccountSpec account;
    private final Map<String, Double> positions = new LinkedHashMap<String, Double>();

    public PositionMap(AccountSpec account) {
        this.account = account;
    }

    public AccountSpec getAccount() {
        return account;
    }

    /** Sets the position of the key. */
    public synchronized void put(String key, double position) {
        positions.put(key, position);
    }

    /** Adds the position to what the key holds already. */
    public synchronized void add(String key, double position) {
        final Double old = positions.get(key);
        positions.put(key, old == null ? position : old + position);
    }

    /** Adds the position to what the contract's key holds already. */
    public void add(ConidExchangePair key, double position) {
        add(key.getKey(), position);
    }

    public synchronized List<PositionMapEntry> entries() {
        final List<PositionMapEntry> list = new ArrayList<PositionMapEntry>(positions.size());
        for (Map.Entry<String, Double> e : positions.entrySet()) {
            list.add(new PositionMapEntry(e.getKey(), e.getValue()));
        }
        return list;
    }
}
