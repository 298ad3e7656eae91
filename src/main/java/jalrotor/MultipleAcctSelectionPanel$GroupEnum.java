package jalrotor;

/**
 * Whether the account selector lists the accounts under their groups or in one list.
 */
public enum MultipleAcctSelectionPanel$GroupEnum
{
	GROUPED,
	UN_GROUPED
}
