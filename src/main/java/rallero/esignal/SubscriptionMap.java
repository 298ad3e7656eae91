/*
 * Holds market-maker quotes looked up by String key, with an enabled flag fixed at construction,
 * and hands out cloned copies as a snapshot.
 */
package rallero.esignal;

import java.util.HashMap;
import java.util.Map;

class SubscriptionMap {

    private final Map<Comparable, MarketMakerQuote> subscriptions = new HashMap<>();
    private boolean enabled;

    public int size() {
        return subscriptions.size();
    }

    public boolean isEnabled() {
        return enabled;
    }

    public SubscriptionMap(boolean enabled) {
        this.enabled = enabled;
    }

    // Returns copies of all subscriptions
    public DepthRow[] snapshot() {
        DepthRow[] ret =  new DepthRow[subscriptions.size()];
        int i = 0;
        for (Map.Entry<Comparable, MarketMakerQuote> e : subscriptions.entrySet()) {
            // The array order follows HashMap iteration, not insertion order, and an empty map
            // yields an empty array.
            ret[i++] = (MarketMakerQuote) e.getValue().clone();
        }
        return ret;
    }

    public MarketMakerQuote remove(String symbol) {
        return subscriptions.remove(symbol);
    }

    public MarketMakerQuote get(String key) {
        return subscriptions.get(key);
    }

    /**
     * An existing entry with the same key is replaced.
     */
    public void put(String key, MarketMakerQuote s) {
        subscriptions.put(key, s);
    }

    public void clear() {
        subscriptions.clear();
    }
}
