/*
 * Accumulates position quantities per partition key and account. An int key is turned into its
 * decimal string to index a map of AccountBooks, each holding one Holding per account. addAmount
 * and addPositions create books and holdings on first use. The int-keyed getters return 0 where
 * nothing is stored, and getActiveKeys reports the keys whose book total is positive.
 */
package trader.exercise.data;

import jalrotor.def.AccountSpec;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import talrenex.PositionEntry;
import talrenex.PositionList;

/**
 * Contains position totals per account, grouped by partition key.
 */
public class PositionPartitions {

    private final Map<String, AccountBook> partitions = new HashMap<String, AccountBook>();
    /**
     * Passed to every Holding that addAmount creates.
     */
    private static final int NO_KEY = 0;

    public void putPartition(String key, AccountBook partition) {
        partitions.put(key, partition);
    }

    public AccountBook getPartition(String key) {
        return partitions.get(key);
    }

    public AccountBook getPartitionByKey(int key) {
        return getPartition(keyOf(key));
    }

    public int sizeOf(int key) {
        AccountBook partition = getPartition(keyOf(key));
        if (partition == null) {
            return 0;
        }
        return partition.getTotal();
    }

    public int getCount(int key, AccountSpec account) {
        AccountBook accountBook = getPartitionByKey(key);
        if (accountBook == null) {
            return 0;
        }
        Holding holding = accountBook.getHolding(account);
        if (holding == null) {
            return 0;
        }
        return holding.getTotal();
    }

    public void addAmount(int amount, int key, AccountSpec account) {
        // A zero amount returns without creating anything, so no empty book or holding appears for
        // it.
        if (amount != 0) {
            AccountBook accountBook = getPartitionByKey(key);
            if (accountBook == null) {
                accountBook = new AccountBook();
                putPartition(keyOf(key), accountBook);
            }
            Holding holding = accountBook.getHolding(account);
            if (holding == null) {
                holding = new Holding(NO_KEY);
                accountBook.putHolding(account, holding);
            }
            holding.add(amount);
        }
    }

    public void addPositions(int key, PositionList positionList) {
        for (int i = 0; i < positionList.size(); i++) {
            PositionEntry position = positionList.get(i);
            // Each entry goes through addAmount, so zero quantities are skipped and repeated
            // accounts accumulate. The quantity is narrowed to int by the cast.
            addAmount((int) position.getQuantity(), key, new AccountSpec(position.getAccount()));
        }
    }

    private String keyOf(int key) {
        // For example 7 becomes "7". getActiveKeys parses the map keys back with new Integer, so a
        // key stored through putPartition that is not a decimal integer makes it throw
        // NumberFormatException.
        return "" + key;
    }

    public Integer[] getActiveKeys() {
        ArrayList<Integer> rawKeys = new ArrayList<Integer>();
        Iterator it = partitions.keySet().iterator();
        while (it.hasNext()) {
            Integer nextInteger = new Integer((String) it.next());
            int size = sizeOf(nextInteger);
            // The total is a net sum, so a partition with +5 and -5 totals 0 and is not reported
            // as active.
            if (size > 0) {
                rawKeys.add(nextInteger);
            }
        }
        return rawKeys.toArray(new Integer[rawKeys.size()]);

    }
}
