package norrivio.algo;

/**
 * The parameters of one algo strategy of an order: they are loaded once, from the order's algo
 * attributes, before they can be shown.
 */
public final class AlgoParams {
    private final String strategy;
    private final AlgoAttributeMap values = new AlgoAttributeMap();
    private volatile boolean loaded;

    public AlgoParams(String strategy) {
        this.strategy = strategy;
    }

    public String getStrategy() {
        return strategy;
    }

    public boolean needsLoading() {
        return !loaded;
    }

    /** Takes the attributes of the order's algo map as the strategy's parameters. */
    public synchronized void load(AlgoAttributeMap source) {
        values.clear();
        values.putAll(source);
        loaded = true;
    }

    public AlgoAttributeMap getValues() {
        return values;
    }
}
