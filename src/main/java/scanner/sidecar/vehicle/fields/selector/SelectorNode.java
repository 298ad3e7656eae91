package scanner.sidecar.vehicle.fields.selector;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A node of a selector tree: an item (or a group of items) that the user picks, with the field
 * that shows its weight. A group's weights are shared out among its children. Nodes that stand
 * for the same item in several places are linked, and keep the same weights.
 */
public class SelectorNode {

	private final String id;
	private final String name;
	private SelectorField field;
	private SelectorNode parent;
	private final List<SelectorNode> children = new ArrayList<>();
	private final List<SelectorNode> links = new ArrayList<>();
	private final Properties properties = new Properties();
	private boolean planned;
	private Integer oldWeight;

	public SelectorNode(String id, String name, SelectorField field) {
		this.id = id;
		this.name = name;
		this.field = field;
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public SelectorField getField() {
		return field;
	}

	public void setField(SelectorField field) {
		this.field = field;
	}

	/** The group the node is in; null for a node at the top. */
	public SelectorNode getParent() {
		return parent;
	}

	public List<SelectorNode> getChildren() {
		return children;
	}

	public void addChild(SelectorNode child) {
		child.parent = this;
		children.add(child);
	}

	public boolean isGroup() {
		return !children.isEmpty();
	}

	/** Links the two nodes that stand for one item. */
	public void link(SelectorNode other) {
		links.add(other);
		other.links.add(this);
	}

	List<SelectorNode> getLinks() {
		return links;
	}

	public Properties getProperties() {
		return properties;
	}

	/** True for a node added to the selection that the user has not applied yet. */
	public boolean isPlanned() {
		return planned;
	}

	public void setPlanned(boolean planned) {
		this.planned = planned;
	}

	/** The weight the node had before the user changed it; null while it is unchanged. */
	public Integer getOldWeight() {
		return oldWeight;
	}

	public void setOldWeight(Integer oldWeight) {
		this.oldWeight = oldWeight;
	}

	@Override
	public String toString() {
		return name;
	}

	/** The values that the scanner parameters give a node, by name. */
	public static class Properties {
		private final Map<String, Object> values = new HashMap<>();

		public void put(String key, Object value) {
			values.put(key, value);
		}

		/** The value of the key when it is of the type, else the default. */
		public <T> T getValue(String key, T defaultValue, Class<T> type) {
			Object value = values.get(key);
			return type.isInstance(value) ? type.cast(value) : defaultValue;
		}
	}
}
