package feature.partitions;

import jutils.Consumer2;

import jutils.thread.ResultCallback;

/**
 * Builds the partition tree of a request's account and hands it to the consumer once every
 * partition came.
 */
public class TreeBuilder {
	private final PartitionRequest m_request;
	private final Consumer2<PartitionTree> m_consumer;

	public TreeBuilder(PartitionRequest request, Consumer2<PartitionTree> consumer) {
		m_request = request;
		m_consumer = consumer;
	}

	/**
	 * Builds the tree below the given partition, or of the request's account when it is null.
	 */
	public void build(Partition root) {
		final PartitionTree tree = new PartitionTree(m_request);
		if (root != null) {
			tree.addRoot(root);
			m_consumer.accept(tree);
			return;
		}
		PartitionManager.getInstance().requestPartitions(m_request, new ResultCallback<Partition>() {
			@Override
			public void onResult(Partition result) {
				tree.addRoot(result);
			}

			@Override
			public void onFinish() {
				m_consumer.accept(tree);
			}
		});
	}
}
