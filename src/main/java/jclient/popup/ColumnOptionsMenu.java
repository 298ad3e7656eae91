package jclient.popup;

import javax.swing.JMenu;

import jclient.CustomTable;

import jcolumn.Column;

import trader.common.tag.TagType;

/**
 * The section of the portfolio column menu with the options of percentage total rows, order status tooltips, display settings and quantities. The menu shows only while one of its items applies to the clicked column.
 */
class ColumnOptionsMenu extends JMenu
{
	private final PercentageTotalRowMenuItem percentageTotalRowMenuItem = new PercentageTotalRowMenuItem();
	private final OrderStatusTooltipMenuItem orderStatusTooltipMenuItem = new OrderStatusTooltipMenuItem();
	private final DisplaySettingMenuItem displaySettingMenuItem = new DisplaySettingMenuItem();
	private final QuantityMenuItem quantityMenuItem = new QuantityMenuItem();

	ColumnOptionsMenu()
	{
		super(TagType.SETTINGS_GROUP.getText());
		add(percentageTotalRowMenuItem);
		add(orderStatusTooltipMenuItem);
		add(displaySettingMenuItem);
		add(quantityMenuItem);
	}

	public void update(CustomTable table, Column column)
	{
		percentageTotalRowMenuItem.updateVisibility(column);
		orderStatusTooltipMenuItem.updateVisibility(column);
		displaySettingMenuItem.updateVisibility(column);
		quantityMenuItem.updateVisibility(column);
		setVisible(percentageTotalRowMenuItem.isVisible() || orderStatusTooltipMenuItem.isVisible() || displaySettingMenuItem.isVisible() || quantityMenuItem.isVisible());
	}
}
