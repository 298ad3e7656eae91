/*
 * Renders a cell as one transparent horizontal panel holding a label, a 5-pixel strut and an info
 * icon. For each cell it takes the OrderEditRow from the table's OrderTableModel and colours the
 * label by whether the row is editable. The icon is shown only when the row's column gives a
 * tooltip for the Position data source. The same panel instance is returned for every cell, so
 * each call must reset all of its state.
 */
package qmor.orderui;

import java.awt.Component;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;

import jclient.Position;

import jcolumn.OrderColumn;

import jtable.basic.PanelCellRenderer;

import veldaren.InfoIcon;

import twslaunch.ji18n.LocaleSettings;

class OrderCellRenderer extends PanelCellRenderer {
	private final JLabel label = new JLabel();
	private InfoIcon infoButton;
	private Position dataSource;

	public OrderCellRenderer(Position dataSource) {
		super();
		this.dataSource = dataSource;
		buildLayout();
	}

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
			int rowIndex, int colIndex) {
		// A value that is itself a component is returned as it is instead of being placed in the
		// label panel.
		if (OrdersPanel.checkState() == null || value instanceof Component)
			return (Component) value;
		OrderEditRow row = ((OrderTableModel) table.getModel()).getRow(rowIndex);
		JPanel p = this;
		label.setText(value == null ? null : value.toString());
		label.setForeground(row.isEditable() ? OrderEditWarnings.getAccentColor() : OrderEditWarnings.getMutedColor());
		String tooltip = tooltipFor(row);
		infoButton.setVisible(tooltip != null);
		p.setToolTipText(tooltip);
		// The panel is revalidated so it lays out again after the label text and the icon's
		// visibility have changed.
		p.invalidate();
		p.validate();
		return p;
	}

	private String tooltipFor(OrderEditRow row) {
		String[] state = OrdersPanel.checkState();
		OrderColumn column = row.getColumn();
		// A row with no column has no tooltip, which hides the info icon.
		if (state != null && column == null)
			return null;
		return column.getTooltip(dataSource);
	}

	private void buildLayout() {
		JPanel self = this;
		self.setOpaque(false);
		self.setLayout(new BoxLayout(self, BoxLayout.LINE_AXIS));
		self.add(label);
		self.add(Box.createHorizontalStrut(5));
		infoButton = InfoIcon.create("");
		self.add(infoButton);
		label.setFont(LocaleSettings.isDefaultLocale() ? OrderEditWarnings.getBoldFont()
				: OrderEditWarnings.getPlainFont());
	}
}
