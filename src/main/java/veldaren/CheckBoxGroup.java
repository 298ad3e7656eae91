package veldaren;

import javax.swing.JCheckBox;

/**
 * The check boxes of an options panel in the order they were added; a {@link ButtonList} of check
 * boxes.
 */
public class CheckBoxGroup extends ButtonList {

	public void addCheckBox(JCheckBox box) {
		add(box);
	}

	public JCheckBox getCheckBox(int index) {
		return (JCheckBox) get(index);
	}

	public int getCount() {
		return size();
	}

	public void refresh() {
		update();
	}
}
