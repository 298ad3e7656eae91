package jalrotor;

import jalrotor.def.AccountSpec;

/**
 * Runs after a panel's accounts are loaded again: the spec selected before the load is selected
 * again, and the panel's selectors are refilled.
 */
class SelectionCallback implements Runnable
{
	private final MultipleAcctSelectionPanel panel;
	private final AccountSpec spec;

	SelectionCallback(MultipleAcctSelectionPanel panel, AccountSpec spec)
	{
		this.panel = panel;
		this.spec = spec;
	}

	@Override
	public void run()
	{
		final AccountOwner owner = MultipleAcctSelectionPanel.cacheOf(panel);
		owner.select(spec);
		AccountOwner.getCallback(owner).run();
	}
}
