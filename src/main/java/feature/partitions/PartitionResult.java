package feature.partitions;

import java.util.List;

import jalrotor.def.AccountSpec;

/**
 * The partitions of a subscribed account: its own partition and its models'.
 */
public class PartitionResult {
	private final AccountSpec m_spec;
	private final List<Partition> m_partitions;

	public PartitionResult(AccountSpec spec, List<Partition> partitions) {
		m_spec = spec;
		m_partitions = partitions;
	}

	public AccountSpec getSpec() { return m_spec; }

	public List<Partition> getPartitions() { return m_partitions; }
}
