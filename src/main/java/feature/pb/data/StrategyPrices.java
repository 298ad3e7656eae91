package feature.pb.data;

import java.util.Collections;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The latest prices of the strategies' symbols, shared by the strategy tiles: each backtest's
 * price data updates them.
 */
public class StrategyPrices {
    private final Map<String, Double> prices = new ConcurrentHashMap<String, Double>();

    /** Takes the prices of the data, in place of those known for the same symbols. */
    public void update(Map<String, Double> data) {
        if (data != null) {
            for (Map.Entry<String, Double> entry : data.entrySet()) {
                if (entry.getKey() != null && entry.getValue() != null) {
                    prices.put(entry.getKey(), entry.getValue());
                }
            }
        }
    }

    /** The price of the symbol, or null when none is known. */
    public Double getPrice(String symbol) {
        return prices.get(symbol);
    }

    public Map<String, Double> asMap() {
        return Collections.unmodifiableMap(prices);
    }
}
