package jalrotor;

/**
 * Tells an account selector that the session's accounts changed: the panel's accounts are read
 * again.
 */
class AccountChangeListener extends AccountEventAdapter
{
	private final MultipleAcctSelectionPanel panel;

	AccountChangeListener(MultipleAcctSelectionPanel panel)
	{
		this.panel = panel;
	}

	@Override
	public void onStatusUpdate(StatusEvent event)
	{
		MultipleAcctSelectionPanel.cacheOf(panel).markStale();
		panel.refreshSelection();
	}
}
