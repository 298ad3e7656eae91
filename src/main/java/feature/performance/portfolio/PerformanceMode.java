package feature.performance.portfolio;

/**
 * How a position table shows portfolio performance: not at all, for the selected rows, or for
 * the whole portfolio.
 */
public enum PerformanceMode
{
	NONE,
	SELECTION,
	PORTFOLIO;

	/** @return true while the table shows performance */
	public boolean isActive()
	{
		return this != NONE;
	}
}
