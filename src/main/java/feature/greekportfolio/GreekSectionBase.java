/*
 * Base for sections that each receive the portfolio's entries through handleEntry. Its onStart,
 * onClear and onFlush hooks are empty, and subclasses override them to reset, hand off or publish
 * what they gathered.
 */
package feature.greekportfolio;

public abstract class GreekSectionBase
{
private final PortfolioContext
		portfolioContext;
protected PortfolioContext getContext()
{
	return portfolioContext;
}
protected GreekPortfolioData getData()
{
	return portfolioContext.getContractModel().getMessagePaneFactory();
}

public abstract void handleEntry(GreekEntry entry);
protected GreekSectionBase(PortfolioContext context)
{
	this.portfolioContext = context;
}
public void onStart()
{
}
public void onClear()
{
}
public void onFlush()
{
}
}
