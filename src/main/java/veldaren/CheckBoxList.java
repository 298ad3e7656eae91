package veldaren;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JCheckBox;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

/**
 * List whose rows are check boxes; a click on a row checks or unchecks it.
 */
public class CheckBoxList extends JList<Object> {

	private JCheckBox checkBox;

	public CheckBoxList(boolean multiple) {
		super(new CheckBoxListModel(multiple));
		setCellRenderer(new CheckRenderer());
		addMouseListener(new MouseAdapter() {
			@Override
			public void mousePressed(MouseEvent e) {
				handleMouseEvent(e);
			}
		});
	}

	/** The component that paints every row; made once. */
	protected JCheckBox createCheckBox() {
		return new JCheckBox();
	}

	/** Toggles the row under the pointer. */
	protected void handleMouseEvent(MouseEvent e) {
		final int index = locationToIndex(e.getPoint());
		if (index >= 0 && getCellBounds(index, index).contains(e.getPoint())) {
			((CheckBoxListModel) getModel()).toggle(index);
			repaint();
		}
	}

	/** Size of the list showing all its rows. */
	public Dimension getPreferredListSize() {
		return getUI().getPreferredSize(this);
	}

	private class CheckRenderer implements ListCellRenderer<Object> {
		@Override
		public Component getListCellRendererComponent(JList<?> list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
			if (checkBox == null) {
				checkBox = createCheckBox();
			}
			if (checkBox instanceof ListCellRenderer) {
				@SuppressWarnings("unchecked")
				final ListCellRenderer<Object> own = (ListCellRenderer<Object>) checkBox;
				return own.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
			}
			checkBox.setText(value == null ? "" : value.toString());
			checkBox.setSelected(((CheckBoxListModel) getModel()).isChecked(index));
			checkBox.setFont(list.getFont());
			checkBox.setBackground(isSelected ? list.getSelectionBackground() : list.getBackground());
			checkBox.setForeground(isSelected ? list.getSelectionForeground() : list.getForeground());
			return checkBox;
		}
	}
}
