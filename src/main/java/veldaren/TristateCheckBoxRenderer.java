package veldaren;

import java.awt.Component;

import javax.swing.JCheckBox;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

import veldaren.plaf.FontTypeAwareCheckBoxUI;

/**
 * Renders the rows of a check box list as check boxes with three states: checked, unchecked, and
 * partly checked (drawn as the intermediate state of the check box look).
 */
public class TristateCheckBoxRenderer extends JCheckBox implements ListCellRenderer<Object> {

	/** The states a row can show. */
	public enum State {
		NOT_SELECTED,
		PARTIAL,
		SELECTED
	}

	private final CheckBoxList list;
	private State state = State.NOT_SELECTED;

	public TristateCheckBoxRenderer(CheckBoxList list) {
		this.list = list;
		setUI(createCheckBoxUI());
	}

	/** The look of the check box; the standard font-sized look unless a subclass picks another. */
	public FontTypeAwareCheckBoxUI createCheckBoxUI() {
		return new FontTypeAwareCheckBoxUI(null);
	}

	public State getState() {
		return state;
	}

	public void setState(State state) {
		this.state = state;
		setSelected(state == State.SELECTED);
		putClientProperty(FontTypeAwareCheckBoxUI.INTERMEDIATE_PROPERTY, state == State.PARTIAL ? Boolean.TRUE : null);
	}

	@Override
	public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
		final CheckBoxListModel model = (CheckBoxListModel) this.list.getModel();
		setState(model.isChecked(index) ? State.SELECTED : State.NOT_SELECTED);
		setText(value == null ? "" : value.toString());
		setFont(list.getFont());
		setBackground(isSelected ? list.getSelectionBackground() : list.getBackground());
		setForeground(isSelected ? list.getSelectionForeground() : list.getForeground());
		return this;
	}
}
