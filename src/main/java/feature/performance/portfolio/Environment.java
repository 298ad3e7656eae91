package feature.performance.portfolio;

/**
 * What a portfolio performance panel is told by the window that holds it.
 */
interface Environment
{
	/** The reports were reset: the panel shows them as fresh. */
	void onResetReports();
}
