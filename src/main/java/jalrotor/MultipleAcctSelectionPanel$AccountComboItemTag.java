package jalrotor;

/**
 * The kind of an item of the account selector.
 */
public enum MultipleAcctSelectionPanel$AccountComboItemTag
{
	HEADER,
	GROUP,
	MODEL,
	SEARCH_FOR_ANOTHER_ACCOUNT,
	ACCOUNT,
	FA_IBROKER,
	MONEY_MANAGER;

	/** An account of the user's own, an FA/IBroker master or a money manager's account. */
	public boolean isAccountOrFAIBrokerOrMM()
	{
		return this == ACCOUNT || this == FA_IBROKER || this == MONEY_MANAGER;
	}
}
