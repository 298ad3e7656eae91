package trader.order;

/**
 * An amount and the unit it is given in (such as a trailing amount of 0.75 as an offset), as the
 * order settings store it.
 */
public class ExportablePosition {

    private final double amount;
    private final Unit unit;

    /** An amount as the settings reader makes it, before it reads the amount and its unit. */
    private ExportablePosition() {
        this(0, null);
    }

    public ExportablePosition(double amount, Unit unit) {
        this.amount = amount;
        this.unit = unit;
    }

    public double getAmount() {
        return amount;
    }

    public double value() {
        return amount;
    }

    public Unit getUnit() {
        return unit;
    }

    public Unit unit() {
        return unit;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ExportablePosition)) {
            return false;
        }
        ExportablePosition other = (ExportablePosition) o;
        return Double.compare(amount, other.amount) == 0 && unit == other.unit;
    }

    @Override
    public int hashCode() {
        return Double.hashCode(amount) * 31 + (unit == null ? 0 : unit.hashCode());
    }

    @Override
    public String toString() {
        return amount + " " + unit;
    }
}
