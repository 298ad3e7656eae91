package rallero.esignal;

/**
 * A row of a depth book as its readers see it: who quotes, at what price and size, since when, and
 * whether the quote is open.
 */
abstract class DepthRow
{
    public abstract String getMarketMaker();

    public abstract String getExchange();

    public abstract double getPrice();

    public abstract int getSize();

    public abstract long getTime();

    public abstract boolean isOpen();
}
