package jfa.ui;

/**
 * The "details" link of the warning strip: clears the alert and shows the validation details
 * of the tab.
 */
class DetailsAction implements Runnable
{
	final BalanceWarningPanel panel;

	DetailsAction( BalanceWarningPanel panel)
	{
		this.panel = panel;
	}

	@Override
	public void run()
	{
		new RefreshTask( panel).run();
	}
}
