package scanner.sidecar.vehicle.fields.selector;

import java.util.ArrayList;
import java.util.List;

/**
 * The tree of a selector: its top nodes, each with its children.
 */
public class SelectorModel {

	private final List<SelectorNode> nodes = new ArrayList<>();

	public void addNode(SelectorNode node) {
		nodes.add(node);
	}

	public List<SelectorNode> getNodes() {
		return nodes;
	}
}
