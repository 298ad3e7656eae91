package feature.partitions;

import java.util.ArrayList;
import java.util.List;

/**
 * A partition with the partitions below it, as one client reads them: detach() takes the client
 * off the partition manager, destroy() lets the set go.
 */
public class PartitionSet {
	private final Partition m_root;
	private final PartitionClient m_client;
	private volatile boolean m_destroyed;

	public PartitionSet(Partition root, PartitionClient client) {
		m_root = root;
		m_client = client;
	}

	/** The root partition, then the partitions below it in order; empty once destroyed. */
	public List<Partition> list() {
		List<Partition> list = new ArrayList<Partition>();
		if (!m_destroyed) {
			list.add(m_root);
			list.addAll(m_root.getChildren());
		}
		return list;
	}

	/** The client hears the partition's events no more. */
	public void detach() {
		PartitionManager.getInstance().removeClient(m_root, m_client);
	}

	public void destroy() {
		m_destroyed = true;
	}
}
