package portfolio;

import portfolio.PortfolioChangeEvent.EventType;

/**
 * One change of the portfolio as a view applies it: what happened (added, modified, removed, a
 * reset or a whole update), the record it happened to, and the key of the portfolio that sent it.
 * A modification says whether the record's data changed and whether its row must be grouped
 * again.
 */
public class PortfolioChange
{
    private final EventType type;
    private final PortfolioRecord<?> record;
    private final String key;
    private final boolean dataChange;
    private final boolean regrouping;

    public PortfolioChange( EventType type, PortfolioRecord<?> record, String key, boolean dataChange, boolean regrouping)
    {
        this.type = type;
        this.record = record;
        this.key = key;
        this.dataChange = dataChange;
        this.regrouping = regrouping;
    }

    public EventType getType()
    {
        return type;
    }

    public PortfolioRecord<?> getRecord()
    {
        return record;
    }

    /** @return the key of the portfolio the change came from */
    public String getKey()
    {
        return key;
    }

    public boolean hasDataChange()
    {
        return dataChange;
    }

    public boolean requiresRegrouping()
    {
        return regrouping;
    }
}
