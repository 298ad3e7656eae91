package feature.performance.portfolio;

import feature.desktop.DesktopContainer;

/**
 * A performance source that is docked in a desktop container: the panels that show it attach to
 * it, and the container may show their buttons.
 */
interface DockablePerformance extends PerformanceSource
{
	void attachPanel(PerformancePortfolioPanel panel);

	void detachPanel(PerformancePortfolioPanel panel);

	DesktopContainer getContainer();

	boolean isDestroyed();
}
