package rallero;

import java.util.List;

import app.bits.QuoteItem;

/**
 * The quotes decoded from one summary tick, and the number of bytes they took.
 */
public class DecodedSummary
{
    private final List<QuoteItem> items;
    private final int result;

    public DecodedSummary(List<QuoteItem> items, int result)
    {
        this.items = items;
        this.result = result;
    }

    public List<QuoteItem> getItems()
    {
        return items;
    }

    /** @return the number of bytes decoded */
    public int getResult()
    {
        return result;
    }
}
