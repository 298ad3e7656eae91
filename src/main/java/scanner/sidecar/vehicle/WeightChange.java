package scanner.sidecar.vehicle;

import scanner.sidecar.vehicle.fields.selector.SelectorNode;

/**
 * A weight that a filter summary reports as changed: the item's name with its old and new
 * values; a change of a slider's share also keeps the node.
 */
public class WeightChange {

	private final SelectorNode node;
	private final String name;
	private final String oldValue;
	private final String newValue;

	public WeightChange(String name, String oldValue, String newValue) {
		this.node = null;
		this.name = name;
		this.oldValue = oldValue;
		this.newValue = newValue;
	}

	public WeightChange(SelectorNode node, String oldValue, String newValue) {
		this.node = node;
		this.name = node.getName();
		this.oldValue = oldValue;
		this.newValue = newValue;
	}

	public String getName() {
		return name;
	}

	public String getOldValue() {
		return oldValue;
	}

	public String getNewValue() {
		return newValue;
	}

	/** The node whose slider changed; null for a change reported by name. */
	public SelectorNode getNode() {
		return node;
	}

	/** The changed item, as getNode. */
	public SelectorNode getItem() {
		return getNode();
	}
}
