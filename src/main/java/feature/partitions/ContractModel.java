package feature.partitions;

/**
 * The values of one partition that an account field is formatted from; made with no partition it
 * stands for an empty placeholder.
 */
public class ContractModel {
	private final Partition m_partition;

	public ContractModel(Partition partition) {
		m_partition = partition;
	}
}
