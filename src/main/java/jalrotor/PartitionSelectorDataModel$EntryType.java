package jalrotor;

/**
 * The kind of an entry of the partition selector: All, a model, or an account.
 */
public enum PartitionSelectorDataModel$EntryType
{
	ALL,
	MODEL,
	UACCOUNT
}
