package norrivio.attribs.scale;

import jclient.OpenOrder;

import jibtypes.OrderKind;

/**
 * The child order of a scale order takes its price from the parent's trade: the child keeps its
 * distance from the parent's trade price (the parent's average fill price, else its limit price).
 */
public final class UseParentTradePrice
{

    private UseParentTradePrice()
    {
    }

    /** Whether the order is a child of a scale order, which takes its price from its parent's trade. */
    public static boolean appliesTo(OpenOrder order)
    {
        return !OpenOrder.isEmpty(order) && order.hasParentOrder() && order.getParent() != null && order.getParent().isScale();
    }

    /** Whether the order's price may be edited: not once the parent it takes its price from has traded. */
    public static boolean allowsPriceEdit(OpenOrder order)
    {
        return !appliesTo(order) || !(order.getParent().getFilled() > 0);
    }

    /**
     * The child's price as a distance from the parent's trade price; Double.MAX_VALUE for a kind
     * without a limit price, an unset price or a parent with no price yet.
     */
    public static double computeParentPrice(OpenOrder order, OrderKind kind, double price)
    {
        if (!appliesTo(order) || kind == null || !kind.hasLimitPrice(order) || price == Double.MAX_VALUE) {
            return Double.MAX_VALUE;
        }
        OpenOrder parent = order.getParent();
        double trade = parent.getAveragePrice() != Double.MAX_VALUE ? parent.getAveragePrice() : parent.getLimitPrice();
        return trade == Double.MAX_VALUE ? Double.MAX_VALUE : price - trade;
    }
}
