package jalrotor.portfolio;

/**
 * Which positions a portfolio table shows.
 */
public enum PositionScope
{
	PORTFOLIO
}
