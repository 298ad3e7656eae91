package talrenex;

/**
 * The market value of a position at a market price: the price times the position.
 */
public class MarketValueUpdate {
    private final double price;
    private final double position;

    public MarketValueUpdate(double price, double position) {
        this.price = price;
        this.position = position;
    }

    public double getPrice() {
        return price;
    }

    public double getPosition() {
        return position;
    }

    public double getValue() {
        return price * position;
    }
}
