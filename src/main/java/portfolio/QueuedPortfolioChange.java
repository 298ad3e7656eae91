package portfolio;

/**
 * A change of the portfolio as its queues and filters read it: what happened, to which position,
 * and whether it came from the clearing portfolio or from a combo.
 */
public interface QueuedPortfolioChange
{
    PortfolioChangeEvent.EventType getEventType();

    /** The position the change happened to; null for a change of the whole portfolio. */
    PortfolioRecord getPosition();

    boolean isClearingPortfolio();

    boolean isComboEvent();
}
