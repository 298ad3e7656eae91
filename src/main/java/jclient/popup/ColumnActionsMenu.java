package jclient.popup;

import javax.swing.JMenu;

import jclient.CustomTable;

import jcolumn.Column;

import trader.common.tag.TagType;

/**
 * The section of the portfolio column menu with the display toggles of P&L, position value, column flag and rate columns. The menu shows only while one of its items applies to the clicked column.
 */
class ColumnActionsMenu extends JMenu
{
	private final PAndLVisibilityMenuItem pAndLVisibilityMenuItem = new PAndLVisibilityMenuItem();
	private final PositionValueMenuItem positionValueMenuItem = new PositionValueMenuItem();
	private final ColumnToggleMenuItem columnToggleMenuItem = new ColumnToggleMenuItem();
	private final RateColumnMenuItem rateColumnMenuItem = new RateColumnMenuItem();

	ColumnActionsMenu()
	{
		super(TagType.COLUMN_SETTINGS.getText());
		add(pAndLVisibilityMenuItem);
		add(positionValueMenuItem);
		add(columnToggleMenuItem);
		add(rateColumnMenuItem);
	}

	public void update(CustomTable table, Column column)
	{
		pAndLVisibilityMenuItem.updateVisibility(column);
		positionValueMenuItem.updateVisibility(column);
		columnToggleMenuItem.updateVisibility(column);
		rateColumnMenuItem.updateVisibility(column);
		setVisible(pAndLVisibilityMenuItem.isVisible() || positionValueMenuItem.isVisible() || columnToggleMenuItem.isVisible() || rateColumnMenuItem.isVisible());
	}
}
