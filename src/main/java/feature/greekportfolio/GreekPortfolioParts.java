package feature.greekportfolio;

import feature.font.FontType;

/**
 * A greek portfolio's parts: the host with its query controls, the panel that shows the greeks,
 * and the context that the queries' answers go through.
 */
class GreekPortfolioParts
{
	private final GreekPortfolioHost host;
	private final GreekPortfolioPanel greekPanel;
	private final PortfolioContext context;
	private final FillIndicator fillIndicator = new FillIndicator();

	GreekPortfolioParts(GreekPortfolioHost host, GreekPortfolioPanel greekPanel)
	{
		this.host = host;
		this.greekPanel = greekPanel;
		this.context = new PortfolioContext(this, greekPanel.getPortfolio());
	}

	static FontType getTableFontType()
	{
		return FontType.OPTION_PORTFOLIO;
	}

	/** The table whose rows size the model's tables. */
	static GreekTablePanel getViewOf(GreekPortfolioParts model)
	{
		return model.greekPanel.getQuoteTable();
	}

	GreekPortfolioHost getHost()
	{
		return host;
	}

	GreekPortfolioPanel getGreekPanel()
	{
		return greekPanel;
	}

	PortfolioContext getContext()
	{
		return context;
	}

	GreekPortfolioData getMessagePaneFactory()
	{
		return context;
	}

	FillIndicator getFillIndicator()
	{
		return fillIndicator;
	}

	void publish(GreekEntry entry)
	{
		greekPanel.getQuoteTable().addEntry(entry);
	}
}
