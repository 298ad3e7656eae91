package veldaren.table;

import veldaren.plaf.BaseTableUI;

/**
 * The look of a portfolio table. While its rows are grouped, lines divide the rows so the groups
 * stand apart; ungrouped rows have none.
 */
public class PortfolioTableUI extends BaseTableUI {

	public void setGrouped(boolean grouped) {
		if (table != null) {
			table.setShowHorizontalLines(grouped);
			table.repaint();
		}
	}
}
