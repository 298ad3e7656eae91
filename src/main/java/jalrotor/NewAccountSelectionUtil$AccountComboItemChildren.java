package jalrotor;

/**
 * Whether an item of the account combo has children, whether they are shown, and whether the
 * closed ones were fetched yet.
 */
public enum NewAccountSelectionUtil$AccountComboItemChildren
{
	NONE,
	OPENED,
	CLOSED,
	CLOSED_NOT_FETCHED
}
