package feature.fx.order;

import feature.fx.cell.PriceCalculator;

import java.util.HashMap;

import jclient.OpenOrder;

import jutils.Log;

/**
 * Keeps one CalculatedPrice per PriceCalculator for a single order. The entries are rebuilt from the order
 * whenever the order reports a change.
 */
public class OrderPriceCache
{

    private final OpenOrder order;
    private final HashMap<PriceCalculator, CalculatedPrice> valuesByType = new HashMap<PriceCalculator, CalculatedPrice>();
    /**
     * Double.MAX_VALUE marks a factor that has not been set. divideByFactor and multiplyByFactor
     * compare against it by equality.
     */
    private final double unset;

    public CalculatedPrice get(PriceCalculator type)
    {
        return valuesByType.get(type);
    }

    public OrderPriceCache(final OpenOrder order)
    {
        this.unset = Double.MAX_VALUE;
        this.order = order;

        // The listener is added after order and unset are assigned, so a change notification
        // always finds both fields set.
        order.addListener(new OrderChangeListener(this));

    }

    private void onOrderChanged()
    {
        update(PriceCalculator.PRIMARY);
        update(PriceCalculator.SECONDARY);
    }

    /**
     * The first change creates the entry from the order. Later changes derive the new entry from
     * the previous one.
     */
    private void update(PriceCalculator type)
    {
        CalculatedPrice value = null;
        if (get(type) != null)
        {
            value = get(type).updatedFor(order, type);
        }
        else
        {
            value = CalculatedPrice.create(order, type);
        }
        valuesByType.put(type, value);
    }

    /**
     * Storing one type also replaces the other type's entry with a conversion of the same price. The
     * order price is always taken from the primary entry.
     */
    public void set(CalculatedPrice price, PriceCalculator type)
    {
        valuesByType.put(type, price);
        valuesByType.put(type.other(), price.forType(type.other()));

        order.setPrice(get(PriceCalculator.PRIMARY).getValue());
    }

    // Yields 0 while the factor is unset or near zero.
    public int divideByFactor(PriceCalculator currentType, int value)
    {
        if (currentType == PriceCalculator.PRIMARY)
        {
            return value;
        }

        if (getFactor() == unset || Log.isNearZero(getFactor()))
        {
            return 0;
        }

        if (value == 0)
        {
            return 0;
        }

        // The cast truncates toward zero, e.g. 250 with a factor of 3.0 gives 83.
        return (int) (value / getFactor());
    }

    // Yields 0 while the factor is unset or near zero.
    public int multiplyByFactor(PriceCalculator currentType, int value)
    {
        if (currentType != PriceCalculator.PRIMARY)
        {
            if (getFactor() == unset || Log.isNearZero(getFactor()))
            {
                return 0;
            }

            if (value == 0)
            {
                return 0;
            }

            return (int) (value * getFactor());
        }

        Log.reportError("method should not be called in this context");

        return value;
    }

    public double getFactor()
    {
        return order.getFactor();
    }

    static void notifyOrderChanged(OrderPriceCache cache)
    {
        cache.onOrderChanged();
    }
}
