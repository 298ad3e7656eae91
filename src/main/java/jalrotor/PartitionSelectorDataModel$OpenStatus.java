package jalrotor;

/**
 * Whether an account entry of the partition selector shows its models: it has none (NA), they
 * are shown (OPENED) or hidden (CLOSED).
 */
public enum PartitionSelectorDataModel$OpenStatus
{
	NA,
	OPENED,
	CLOSED
}
