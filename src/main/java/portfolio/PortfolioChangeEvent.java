package portfolio;

import brokerage.PriceUtils;

/**
 * A change of a portfolio's positions: the portfolio is the source, the type tells what happened
 * and the position is the entry it happened to (null for a reset or a whole-portfolio update).
 */
public class PortfolioChangeEvent extends PortfolioEvent
{
    private static final long serialVersionUID = 1L;

    public enum EventType
    {
        ADD,
        MODIFY,
        REMOVE,
        RESET,
        PORTFOLIO_UPDATE,
        /** Record-level changes as the scanner page's portfolio part hears them. */
        ACCOUNT_DATA,
        RECORD_ADDED,
        MARKET_DATA,
        MARKET_DATAHISTORY;

        public static final EventType s_ADD = ADD;
        public static final EventType s_MODIFY = MODIFY;
        public static final EventType s_REMOVE = REMOVE;
        public static final EventType s_RESET = RESET;
        public static final EventType s_PORTFOLIO_UPDATE = PORTFOLIO_UPDATE;
    }

    private final EventType type;
    private final PriceUtils position;

    public PortfolioChangeEvent( Object portfolio, EventType type, PriceUtils position)
    {
        super( portfolio);
        this.type = type;
        this.position = position;
    }

    @Override
    public EventType getType()
    {
        return type;
    }

    public PriceUtils getPosition()
    {
        return position;
    }

    @Override
    public PriceUtils getRecord()
    {
        return position;
    }

    /** The type and the position, for the log. */
    public String describe()
    {
        return type + " " + (position == null ? "-" : position.toString());
    }
}
