package jalrotor;

/**
 * Why the partition selector of an account panel is refreshed: the panel starts, or the account
 * changes.
 */
public enum CommonAcctPanel$PartitionSelectorChangeTrigger
{
	INIT,
	ACCOUNT_CHANGE
}
