package scanner.sidecar.vehicle.fields.selector;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

/**
 * Helpers over the nodes of a selector tree.
 */
public final class SelectorNodes {

	private SelectorNodes() {
	}

	/** A copy of each node's field as it is now, by node. */
	public static Map<SelectorNode, SelectorField> copyFields(List<SelectorNode> nodes) {
		Map<SelectorNode, SelectorField> fields = new IdentityHashMap<>();
		for (SelectorNode node : nodes) {
			fields.put(node, node.getField().copy());
		}
		return fields;
	}

	/** The other nodes that stand for the node's item. */
	public static List<SelectorNode> getLinkedNodes(SelectorNode node) {
		return new ArrayList<>(node.getLinks());
	}
}
