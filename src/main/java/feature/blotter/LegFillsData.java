package feature.blotter;

import jfix.Leg;
import jfix.OrderFormatter;

/**
 * A row of a combo order's leg report: the leg, and the fill price the user reports for it.
 * Double.MAX_VALUE means no price.
 */
final class LegFillsData {
    private final Leg leg;
    private double price = Double.MAX_VALUE;

    LegFillsData(Leg leg) {
        this.leg = leg;
    }

    /**
     * @return the row of the leg report table that a column is given
     */
    static LegFillsData of(Object row) {
        return (LegFillsData) row;
    }

    Leg getLeg() {
        return leg;
    }

    /**
     * @return the action of the leg, as the order side's text
     */
    String getSide() {
        return OrderFormatter.fromCode(leg.getSide()).getFormat();
    }

    double getPrice() {
        return price;
    }

    void setPrice(double price) {
        this.price = price;
    }
}
