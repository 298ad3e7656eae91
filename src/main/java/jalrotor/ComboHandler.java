package jalrotor;

/**
 * Applies the partition that a partition combo selects.
 */
interface ComboHandler
{
	/**
	 * @param selection the selected partition, or null when the selection is no partition entry
	 */
	void onPartitionSelected(PartitionSelection selection);
}
