package jalrotor;

/**
 * What a partition selection stands for: all accounts, one account, or one model.
 */
public enum PartitionSelectionEntry$PSEntryType
{
	ALL_UACCOUNTS,
	SINGLE_UACCOUNT,
	SINGLE_MODEL
}
