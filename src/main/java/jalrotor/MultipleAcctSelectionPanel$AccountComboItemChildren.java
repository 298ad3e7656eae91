package jalrotor;

/**
 * Whether an item of the account selector has children, and whether they are shown.
 */
public enum MultipleAcctSelectionPanel$AccountComboItemChildren
{
	NONE,
	OPENED
}
