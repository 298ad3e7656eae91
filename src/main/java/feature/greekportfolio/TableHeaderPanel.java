/*
 * Header bar that adds the components of a portfolio table's left table and then its right table.
 */
package feature.greekportfolio;

import veldaren.HeaderBar;

class TableHeaderPanel extends HeaderBar
{
final PortfolioTable
		table;

private TableHeaderPanel(PortfolioTable table)
{
	super();
	this.table = table;
	this.add(PortfolioTable.getLeftTable(table).getComponent());
	this.add(PortfolioTable.getRightTable(table).getComponent());
}

TableHeaderPanel(PortfolioTable table, SecurityChecker checker)
{
	this(table);
}
}
