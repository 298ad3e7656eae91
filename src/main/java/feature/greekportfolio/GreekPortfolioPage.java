package feature.greekportfolio;

/**
 * A tab that shows a greek portfolio: reload() queries its greeks again.
 */
public interface GreekPortfolioPage
{
	void reload();
}
