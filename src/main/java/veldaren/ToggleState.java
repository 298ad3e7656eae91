package veldaren;

import javax.swing.AbstractButton;

/**
 * On/off state of an option that a check box may show: while bound, the box and the state follow
 * each other, and the box is enabled only while the option is available.
 */
public class ToggleState {

	private boolean selected;
	private boolean available = true;
	private AbstractButton box;

	public void bind(AbstractButton box) {
		this.box = box;
		box.setSelected(selected);
		box.setEnabled(available);
		box.addItemListener(e -> selected = box.isSelected());
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
		if (box != null) {
			box.setSelected(selected);
		}
	}

	/** Whether the part that the option shows is shown: the option is on. */
	public boolean isShown() {
		return isSelected();
	}

	public void setShown(boolean shown) {
		setSelected(shown);
	}

	public boolean isAvailable() {
		return available;
	}

	public void setAvailable(boolean available) {
		this.available = available;
		if (box != null) {
			box.setEnabled(available);
		}
	}
}
