package veldaren.plaf;

import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

/**
 * List cell renderer that shows each value as a label in the theme's list colours, with a little
 * room around the text.
 */
public class LabelListCellRenderer extends DefaultListCellRenderer {

	@Override
	public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
		super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
		final LookAndFeelSettings lf = LookAndFeelSettings.getInstance();
		setBackground(isSelected ? lf.getSelectionColor() : list.getBackground());
		setForeground(isSelected ? lf.getSelectedTextColor() : list.getForeground());
		setBorder(BorderFactory.createEmptyBorder(1, 4, 1, 4));
		return this;
	}
}
