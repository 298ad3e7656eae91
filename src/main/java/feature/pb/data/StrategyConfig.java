package feature.pb.data;

/**
 * The strategy of a portfolio builder session: the key its filters are read with.
 */
public class StrategyConfig {
    private final String key;

    public StrategyConfig(String key) {
        this.key = key;
    }

    /** @return the strategy's key, or null when it has none */
    public String getKey() {
        return key;
    }
}
