package jalvatra.api;

import com.ib.jolt.ref.price.MarkPriceType;

/**
 * A price that the risk engine marks positions at, with the kind of price it is (last, close,
 * frozen...).
 */
public class RiskMeasureValue {

    private final double value;
    private final MarkPriceType markPriceType;

    public RiskMeasureValue(final double value, final MarkPriceType markPriceType) {
        this.value = value;
        this.markPriceType = markPriceType;
    }

    public double doubleValue() {
        return value;
    }

    public MarkPriceType getMarkPriceType() {
        return markPriceType;
    }

    @Override
    public String toString() {
        return value + " (" + markPriceType + ")";
    }
}
