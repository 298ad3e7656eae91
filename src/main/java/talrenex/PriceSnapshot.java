package talrenex;

import feature.evrule.EvalResult;

import jmarketrules.Quantity;

/**
 * The shares, price and totals of an execution at one moment, handed to its listeners with each
 * change so that they can tell what moved.
 */
public final class PriceSnapshot implements OrderEvent {
    private final Quantity shares;
    private final double price;
    private final double priceTotal;
    private final double priceDiff;
    private final EvalResult legTotals;

    public PriceSnapshot(Quantity shares, double price, double priceTotal, double priceDiff, EvalResult legTotals) {
        this.shares = shares;
        this.price = price;
        this.priceTotal = priceTotal;
        this.priceDiff = priceDiff;
        this.legTotals = legTotals;
    }

    public Quantity getShares() {
        return shares;
    }

    public double getPrice() {
        return price;
    }

    public double getPriceTotal() {
        return priceTotal;
    }

    public double getPriceDiff() {
        return priceDiff;
    }

    public EvalResult getLegTotals() {
        return legTotals;
    }
}
