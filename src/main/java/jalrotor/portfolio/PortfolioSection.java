package jalrotor.portfolio;

/**
 * The parts of a portfolio panel: the account values and the positions.
 */
public enum PortfolioSection
{
	ACCOUNT,
	POSITIONS
}
