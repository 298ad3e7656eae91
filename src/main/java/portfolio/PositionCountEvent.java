package portfolio;

/**
 * A change of the portfolio that also tells how many positions the portfolio holds.
 */
public interface PositionCountEvent extends QueuedPortfolioChange
{
    int getNumPositions();
}
