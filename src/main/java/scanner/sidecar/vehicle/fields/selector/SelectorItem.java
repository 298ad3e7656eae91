package scanner.sidecar.vehicle.fields.selector;

import feature.pb.ui.sidecar.SelectorState;

/**
 * An item of a selector list: its key, the text it shows, its state (whether the user selected
 * it, its weight) and whether its group is expanded.
 */
public class SelectorItem {

	private final String key;
	private final String label;
	private SelectorState state = new SelectorState();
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
		return state.isSelected();
	}

	public void setSelected(boolean selected) {
		state.setSelected(selected);
	}

	public SelectorState getState() {
		return state;
	}

	public void setState(SelectorState state) {
		this.state = state;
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
