package feature.partitions;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The partitions that one owner registered its clients for; clear() takes them all back from the
 * partition manager.
 */
public class OwnerPartitions {
	private final Map<Partition, PartitionClient> m_clients = new LinkedHashMap<Partition, PartitionClient>();

	public synchronized void register(Partition partition, PartitionClient client) {
		m_clients.put(partition, client);
		PartitionManager.getInstance().addClient(partition, client);
	}

	public synchronized void clear() {
		for (Map.Entry<Partition, PartitionClient> entry : m_clients.entrySet()) {
			PartitionManager.getInstance().removeClient(entry.getKey(), entry.getValue());
		}
		m_clients.clear();
	}
}
