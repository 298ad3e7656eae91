package veldaren.table;

/**
 * The look of a portfolio table, whose columns can fill its width. While its rows are grouped,
 * lines divide the rows so the groups stand apart; ungrouped rows have none.
 */
public class PortfolioTableUI extends TableUi {

	public void setGrouped(boolean grouped) {
		if (table != null) {
			table.setShowHorizontalLines(grouped);
			table.repaint();
		}
	}
}
