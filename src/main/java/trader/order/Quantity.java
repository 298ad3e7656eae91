package trader.order;

/**
 * The quantity of an order; NONE stands for an order that gives none.
 */
public final class Quantity {

    public static final Quantity NONE = new Quantity(0);

    private final double value;

    public Quantity(double value) {
        this.value = value;
    }

    public double getValue() {
        return value;
    }
}
