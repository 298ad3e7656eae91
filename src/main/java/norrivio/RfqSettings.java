package norrivio;

/**
 * The request-for-quote settings of an order's attributes: the drop price the order is placed at
 * once the quote is in, Double.MAX_VALUE for none.
 */
public class RfqSettings
{
    private volatile double dropPrice = Double.MAX_VALUE;

    public double getDropPrice()
    {
        return dropPrice;
    }

    public void setDropPrice(double dropPrice)
    {
        this.dropPrice = dropPrice;
    }
}
