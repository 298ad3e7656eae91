package rallero.esignal;

import java.math.BigDecimal;

/**
 * The key of a depth row: its price (as plain digits, whatever its magnitude), then its market maker
 * (only the part before '-' when the symbol is extracted). Keys sort by price, then market maker.
 */
class DepthRowKey implements Comparable<DepthRowKey>
{
    private final DepthKeyFactory factory;
    private final double price;
    private final String marketMaker;

    DepthRowKey(DepthKeyFactory factory, MarketMakerQuote subscription, boolean extractSymbol)
    {
        this.factory = factory;
        this.price = subscription.getPrice();
        String mm = subscription.getMarketMaker();
        int dash = mm == null ? -1 : mm.indexOf('-');
        this.marketMaker = extractSymbol && dash > 0 ? mm.substring(0, dash) : mm;
    }

    @Override
    public int compareTo(DepthRowKey other)
    {
        int c = Double.compare(price, other.price);
        if (c != 0)
            return c;
        if (marketMaker == null)
            return other.marketMaker == null ? 0 : -1;
        return other.marketMaker == null ? 1 : marketMaker.compareTo(other.marketMaker);
    }

    @Override
    public boolean equals(Object o)
    {
        return o instanceof DepthRowKey && ((DepthRowKey) o).factory == factory && compareTo((DepthRowKey) o) == 0;
    }

    @Override
    public int hashCode()
    {
        return Double.hashCode(price) * 31 + (marketMaker == null ? 0 : marketMaker.hashCode());
    }

    @Override
    public String toString()
    {
        return BigDecimal.valueOf(price).toPlainString() + (marketMaker == null ? "" : marketMaker);
    }
}
