package feature.probabilitylab.model;

/**
 * The strategy a lab row shows, with the value it scores: NONE while the row has no strategy,
 * DEFAULT for the lab's default strategy (what a row reports while its data is refreshed).
 */
public enum StrategyType {
    NONE(0),
    DEFAULT(1);

    private final double value;

    StrategyType(double value) {
        this.value = value;
    }

    public double getValue() {
        return value;
    }
}
