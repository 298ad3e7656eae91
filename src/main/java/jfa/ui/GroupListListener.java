package jfa.ui;

import trader.cache.PortfolioListener;

/**
 * Refills the group combo box of its panel when the advisor's groups change.
 */
class GroupListListener implements PortfolioListener
{
	final GroupAllocationPanel panel;

	GroupListListener( GroupAllocationPanel panel)
	{
		this.panel = panel;
	}

	@Override
	public void onDataUpdated()
	{
		GroupAllocationPanel.getRegistry( panel).fillGroupCombo( GroupAllocationPanel.getGroupCombo( panel));
	}
}
