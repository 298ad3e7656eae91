package feature.partitions;

/**
 * A change of a partition, told to the clients registered for it.
 */
public class PartitionEvent {
	private final Partition m_partition;

	public PartitionEvent(Partition partition) {
		m_partition = partition;
	}

	public Partition getPartition() { return m_partition; }

	@Override
	public String toString() {
		return "PartitionEvent[" + m_partition + "]";
	}
}
