package feature.fx.order;

import feature.fx.cell.PriceCalculator;

import jclient.OpenOrder;

/**
 * An order's price as one calculator reads it: as quoted for PRIMARY, inverted for SECONDARY.
 */
public class CalculatedPrice
{

    private final PriceCalculator type;
    private final double value;

    public CalculatedPrice(PriceCalculator type, double value)
    {
        this.type = type;
        this.value = value;
    }

    /** The order's price read by the calculator. */
    public static CalculatedPrice create(OpenOrder order, PriceCalculator type)
    {
        return new CalculatedPrice(type, type.convert(order.getPrice()));
    }

    /** This price while the order's price reads the same, else a new one. */
    public CalculatedPrice updatedFor(OpenOrder order, PriceCalculator type)
    {
        CalculatedPrice now = create(order, type);
        return this.type == type && Double.compare(now.value, value) == 0 ? this : now;
    }

    /** The same price read by another calculator. */
    public CalculatedPrice forType(PriceCalculator other)
    {
        if (other == type)
        {
            return this;
        }
        return new CalculatedPrice(other, other.convert(type.convert(value)));
    }

    public double getValue()
    {
        return value;
    }

    public PriceCalculator getType()
    {
        return type;
    }

    @Override
    public String toString()
    {
        return type + " " + value;
    }
}
