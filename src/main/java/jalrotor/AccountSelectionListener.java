package jalrotor;

/**
 * Refills the account history combo when the session's accounts change.
 */
class AccountSelectionListener extends AccountChangeListener
{
	private final AccountSelectionDialog combo;

	AccountSelectionListener(AccountSelectionDialog combo)
	{
		super(null);
		this.combo = combo;
	}

	@Override
	public void onStatusUpdate(StatusEvent event)
	{
		combo.setAccounts(MultipleAcctSelectionPanel.getSession().getLooseAccounts());
	}
}
