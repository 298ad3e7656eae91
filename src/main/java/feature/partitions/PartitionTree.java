package feature.partitions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The partitions of one account or model as a tree: the top partitions that the request's
 * account holds, each with the partitions below it.
 */
public class PartitionTree {
	private final PartitionRequest m_request;
	private final List<Partition> m_roots = new ArrayList<Partition>();

	public PartitionTree(PartitionRequest request) {
		m_request = request;
	}

	public PartitionRequest getRequest() {
		return m_request;
	}

	public List<Partition> getRoots() {
		return Collections.unmodifiableList(m_roots);
	}

	void addRoot(Partition partition) {
		m_roots.add(partition);
	}

	/** The tree as text: a line a partition, indented by its depth. */
	@Override
	public String toString() {
		StringBuilder text = new StringBuilder();
		for (Partition root : m_roots) {
			append(text, root, 0);
		}
		return text.toString();
	}

	private static void append(StringBuilder text, Partition partition, int depth) {
		for (int i = 0; i < depth; i++) {
			text.append("  ");
		}
		text.append(partition).append('\n');
		for (Partition child : partition.getChildren()) {
			append(text, child, depth + 1);
		}
	}
}
