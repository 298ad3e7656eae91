package feature.probabilitylab.model;

/**
 * One option leg of a lab strategy: a call or put at a strike, bought (positive quantity) or sold.
 */
public class Leg {
    private final boolean call;
    private final double strike;
    private final int quantity;

    public Leg(boolean call, double strike, int quantity) {
        this.call = call;
        this.strike = strike;
        this.quantity = quantity;
    }

    public boolean isCall() {
        return call;
    }

    public double getStrike() {
        return strike;
    }

    public int getQuantity() {
        return quantity;
    }

    /** The leg's value at expiry when the underlying ends at the price. */
    public double payoff(double price) {
        return quantity * Math.max(0, call ? price - strike : strike - price);
    }

    @Override
    public String toString() {
        return (quantity > 0 ? "+" : "") + quantity + " " + strike + (call ? " C" : " P");
    }
}
