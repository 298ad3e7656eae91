package feature.greekportfolio;

/**
 * A greek portfolio shown in two tables side by side; the left one carries the greek series.
 */
class PortfolioTable
{
	private final GreekTablePanel leftTable;
	private final GreekTablePanel rightTable;

	PortfolioTable(PortfolioSource source)
	{
		leftTable = new GreekTablePanel(source, true);
		rightTable = new GreekTablePanel(source, false);
	}

	static GreekTablePanel getLeftTable(PortfolioTable table)
	{
		return table.leftTable;
	}

	static GreekTablePanel getRightTable(PortfolioTable table)
	{
		return table.rightTable;
	}
}
