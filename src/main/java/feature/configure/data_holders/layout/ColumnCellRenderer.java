package feature.configure.data_holders.layout;

import java.awt.Color;
import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

import feature.selector.ColumnSelector;

import jcolumn.Column;

/**
 * Draws a shown column by its header text: in its own colors while the panel shows colors, and
 * greyed out when the selector disables it.
 */
class ColumnCellRenderer extends DefaultListCellRenderer {
	private final ColumnConfigPanel panel;
	private final ColumnSelector selector;

	ColumnCellRenderer(ColumnConfigPanel panel, ColumnSelector selector) {
		this.panel = panel;
		this.selector = selector;
	}

	@Override
	public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
		Column column = (Column) ((ItemRow) value).getItem();
		super.getListCellRendererComponent(list, column.getHeaderText(), index, isSelected, cellHasFocus);
		if (panel.isColorsShown() && !isSelected && column.hasColorSettings()) {
			Color foreground = column.getForeground();
			Color background = column.getBackground();
			setForeground(foreground != null ? foreground : panel.getPrimaryColor());
			setBackground(background != null ? background : panel.getSecondaryColor());
		}
		setEnabled(list.isEnabled() && (selector == null || selector.getFilter().isEnabled(column)));
		return this;
	}
}
