package jalrotor;

/**
 * The kind of an item of the account selector.
 */
public enum MultipleAcctSelectionPanel$AccountComboItemTag
{
	HEADER,
	GROUP,
	MODEL,
	SEARCH_FOR_ANOTHER_ACCOUNT
}
