package norrivio;

import jibtypes.OrderKind;

/**
 * Follows an order's prices as they are edited (an order line on a chart, a linked ticket): told
 * the order's type and its limit and aux prices after each change.
 */
public interface PriceTracker
{
    void update(OrderKind kind, double limitPrice, double auxPrice);
}
