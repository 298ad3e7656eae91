package veldaren;

import java.util.BitSet;

import javax.swing.DefaultListModel;

/**
 * Items of a check box list with the checked state of each. In single mode checking one item
 * clears the others.
 */
public class CheckBoxListModel extends DefaultListModel<Object> {

	private final BitSet checked = new BitSet();
	private final boolean multiple;

	public CheckBoxListModel(boolean multiple) {
		this.multiple = multiple;
	}

	public boolean isChecked(int index) {
		return checked.get(index);
	}

	public void setChecked(int index, boolean check) {
		if (index < 0 || index >= getSize()) {
			return;
		}
		if (check && !multiple) {
			checked.clear();
		}
		checked.set(index, check);
		fireContentsChanged(this, 0, getSize() - 1);
	}

	public void toggle(int index) {
		setChecked(index, !isChecked(index));
	}

	public int getSelectionCount() {
		return checked.cardinality();
	}

	/** Index of the first checked item, -1 if none. */
	public int getSelectionIndex() {
		return checked.nextSetBit(0);
	}

	@Override
	public Object remove(int index) {
		final Object o = super.remove(index);
		final BitSet shifted = new BitSet();
		for (int i = checked.nextSetBit(0); i >= 0; i = checked.nextSetBit(i + 1)) {
			if (i != index) {
				shifted.set(i > index ? i - 1 : i);
			}
		}
		checked.clear();
		checked.or(shifted);
		return o;
	}

	@Override
	public void clear() {
		checked.clear();
		super.clear();
	}
}
