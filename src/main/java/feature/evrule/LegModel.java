package feature.evrule;

/**
 * How the legs of a trade are valued: whether they close a position, and whether their amounts
 * are counted with a multiplier of one. Legs with equal models can be summed as one.
 */
public class LegModel {

    private final boolean closed;
    private final boolean unitMultiplier;

    public LegModel(boolean closed, boolean unitMultiplier) {
        this.closed = closed;
        this.unitMultiplier = unitMultiplier;
    }

    /** True when there is no model. */
    public static boolean isEmpty(LegModel model) {
        return model == null;
    }

    public boolean isClosed() {
        return closed;
    }

    public boolean isUnitMultiplier() {
        return unitMultiplier;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof LegModel)) {
            return false;
        }
        final LegModel model = (LegModel) other;
        return closed == model.closed && unitMultiplier == model.unitMultiplier;
    }

    @Override
    public int hashCode() {
        return (closed ? 2 : 0) + (unitMultiplier ? 1 : 0);
    }

    @Override
    public String toString() {
        return "LegModel[closed=" + closed + ", unitMultiplier=" + unitMultiplier + "]";
    }
}
