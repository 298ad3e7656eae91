package jfa.ui;

import trader.cache.PortfolioListener;

/**
 * Refills the profile combo box of its panel when the advisor's profiles change.
 */
class ProfileListListener implements PortfolioListener
{
	final ProfileAllocationPanel panel;

	ProfileListListener( ProfileAllocationPanel panel)
	{
		this.panel = panel;
	}

	@Override
	public void onDataUpdated()
	{
		ProfileAllocationPanel.getRegistry( panel).fillProfileCombo( ProfileAllocationPanel.getGroupCombo( panel));
	}
}
