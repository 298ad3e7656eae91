package portfolio;

import javax.swing.event.ChangeEvent;

/**
 * A change of a portfolio as its listeners get it: what happened and the record it happened to
 * (null when the whole portfolio changed). PortfolioChangeEvent is the one the portfolios fire.
 */
public abstract class PortfolioEvent extends ChangeEvent
{
    private static final long serialVersionUID = 1L;

    protected PortfolioEvent( Object source)
    {
        super( source);
    }

    public abstract PortfolioChangeEvent.EventType getType();

    public abstract PortfolioRecord<?> getRecord();
}
