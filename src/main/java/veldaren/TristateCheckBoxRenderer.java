package veldaren;

import java.awt.Component;

import javax.swing.JList;
import javax.swing.ListCellRenderer;

import feature.selector.TristateCheckBox;

import veldaren.plaf.FontTypeAwareCheckBoxUI;

/**
 * Renders the rows of a check box list as check boxes with three states: checked, unchecked, and
 * partly checked (drawn as the intermediate state of the check box look).
 */
public class TristateCheckBoxRenderer extends TristateCheckBox implements ListCellRenderer<Object> {

	private final CheckBoxList list;
	private boolean lookMade;

	public TristateCheckBoxRenderer(CheckBoxList list) {
		this.list = list;
	}

	/** The look of the check box; the standard font-sized look unless a subclass picks another. */
	public FontTypeAwareCheckBoxUI createCheckBoxUI() {
		return new FontTypeAwareCheckBoxUI(null);
	}

	/** Also draws the partly checked state as the intermediate state of the check box look. */
	@Override
	public void setState(State state) {
		super.setState(state);
		putClientProperty(FontTypeAwareCheckBoxUI.INTERMEDIATE_PROPERTY, state == State.PARTIAL ? Boolean.TRUE : null);
	}

	@Override
	public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
		// The look is made at the first row, once a subclass's own fields are set.
		if (!lookMade) {
			lookMade = true;
			setUI(createCheckBoxUI());
		}
		final CheckBoxListModel model = (CheckBoxListModel) this.list.getModel();
		setState(model.isChecked(index) ? State.SELECTED : State.NOT_SELECTED);
		setText(value == null ? "" : value.toString());
		setFont(list.getFont());
		setBackground(isSelected ? list.getSelectionBackground() : list.getBackground());
		setForeground(isSelected ? list.getSelectionForeground() : list.getForeground());
		return this;
	}
}
