package scanner.sidecar.vehicle.fields.selector;

/**
 * An item of a selector list: its key, the text it shows, whether the user selected it and
 * whether its group is expanded.
 */
public class SelectorItem {

	private final String key;
	private final String label;
	private boolean selected;
	private boolean expanded;

	public SelectorItem(String key, String label) {
		this.key = key;
		this.label = label;
	}

	public String getKey() {
		return key;
	}

	public String getLabel() {
		return label;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	public boolean isExpanded() {
		return expanded;
	}

	public void setExpanded(boolean expanded) {
		this.expanded = expanded;
	}

	@Override
	public String toString() {
		return label != null ? label : key;
	}
}
