package rallero.esignal;

/**
 * A row of a depth book: a market maker's quote on one side, with its key from the book's key
 * factory. Readers get copies (clone), so a row changes only in its book.
 */
class MarketMakerQuote extends DepthRow implements Cloneable
{
    private final DepthKeyFactory keys;
    private final String marketMaker;
    private final String exchange;
    private final double price;
    private final int size;
    private final long time;
    private final boolean open;
    private final boolean extractSymbol;

    MarketMakerQuote(DepthKeyFactory keys, String marketMaker, String exchange, double price, int size, long time,
            boolean open, boolean extractSymbol)
    {
        this.keys = keys;
        this.marketMaker = marketMaker;
        this.exchange = exchange;
        this.price = price;
        this.size = size;
        this.time = time;
        this.open = open;
        this.extractSymbol = extractSymbol;
    }

    public Comparable getKey()
    {
        return keys.createKey(this, extractSymbol);
    }

    @Override
    public String getMarketMaker()
    {
        return marketMaker;
    }

    @Override
    public String getExchange()
    {
        return exchange;
    }

    @Override
    public double getPrice()
    {
        return price;
    }

    @Override
    public int getSize()
    {
        return size;
    }

    @Override
    public long getTime()
    {
        return time;
    }

    @Override
    public boolean isOpen()
    {
        return open;
    }

    @Override
    public Object clone()
    {
        try
        {
            return super.clone();
        }
        catch (CloneNotSupportedException e)
        {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public String toString()
    {
        return marketMaker + " " + price + " x " + size + (open ? "" : " closed");
    }
}
