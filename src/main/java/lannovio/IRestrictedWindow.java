package lannovio;

/**
 * A window of which a group holds one for each contract: opening it again for the same contract
 * brings the open one up instead of a second.
 */
public interface IRestrictedWindow
{
    /** The kinds of restricted windows. */
    enum Type
    {
        MARKET_DEPTH_WINDOW,
        INTEGRATED_TICKET_WINDOW
    }

    Type getRestrictedWindowType();
}
