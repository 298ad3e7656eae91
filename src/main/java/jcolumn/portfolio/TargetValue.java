package jcolumn.portfolio;

/**
 * The target of a model position: a percentage of the model ("5%") or an amount ("1000").
 */
public final class TargetValue {

    private final double value;
    private final boolean percent;

    public TargetValue(double value, boolean percent) {
        this.value = value;
        this.percent = percent;
    }

    /** Reads "5", "5.5" or "5%"; throws NumberFormatException for other text. */
    public static TargetValue parse(String text) {
        String trimmed = text.trim();
        boolean percent = trimmed.endsWith("%");
        String number = percent ? trimmed.substring(0, trimmed.length() - 1).trim() : trimmed;
        return new TargetValue(Double.parseDouble(number), percent);
    }

    public double getValue() {
        return value;
    }

    public boolean isPercent() {
        return percent;
    }

    @Override
    public String toString() {
        String number = value == Math.rint(value) ? Long.toString((long) value) : Double.toString(value);
        return percent ? number + "%" : number;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof TargetValue && ((TargetValue) o).value == value && ((TargetValue) o).percent == percent;
    }

    @Override
    public int hashCode() {
        return Double.hashCode(value) * 31 + (percent ? 1 : 0);
    }
}
