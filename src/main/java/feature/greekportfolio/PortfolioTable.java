package feature.greekportfolio;

/**
 * A greek portfolio shown in two tables side by side; the left one carries the greek series.
 */
class PortfolioTable
{
	private final QuoteTable2 leftTable;
	private final QuoteTable2 rightTable;

	PortfolioTable(PortfolioSource source)
	{
		leftTable = new QuoteTable2(source, true);
		rightTable = new QuoteTable2(source, false);
	}

	static QuoteTable2 getLeftTable(PortfolioTable table)
	{
		return table.leftTable;
	}

	static QuoteTable2 getRightTable(PortfolioTable table)
	{
		return table.rightTable;
	}
}
