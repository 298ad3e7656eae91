package app.talredor;

import feature.volatilitylab.base.CustomDate;
import feature.volatilitylab.ui.RowListPanel;

import java.awt.BorderLayout;
import java.util.List;

import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.table.AbstractTableModel;

import ji18n.Language;

/**
 * The date table of a term structure window: one row a date slot, with a check box that puts the
 * date in the selected set or takes it out. A change made in the table is told to the listener.
 */
final class DateTablePanel extends RowListPanel {

	private final DaySelection days;
	private final ChangeListener cellListener;
	private final DateTableModel model;
	private final JTable table;

	DateTablePanel(TermStructureViewPanel owner, DaySelection days, ChangeListener cellListener) {
		this.days = days;
		this.cellListener = cellListener;
		model = new DateTableModel();
		table = new JTable(model);
		table.setBackground(owner.getBackground());
		add(new JScrollPane(table), BorderLayout.CENTER);
	}

	@Override
	public void refresh() {
		model.fireTableDataChanged();
	}

	@Override
	public void destroy() {
		if (table.isEditing()) {
			table.getCellEditor().cancelCellEditing();
		}
		removeAll();
	}

	private CustomDate dateAt(int row) {
		List<CustomDate> dates = days.getDates();
		return row < dates.size() ? dates.get(row) : null;
	}

	private final class DateTableModel extends AbstractTableModel {

		@Override
		public int getRowCount() {
			return DateTablePanel.this.getRowCount();
		}

		@Override
		public int getColumnCount() {
			return 2;
		}

		@Override
		public String getColumnName(int column) {
			return column == 0 ? "" : Language.get("Date");
		}

		@Override
		public Class<?> getColumnClass(int column) {
			return column == 0 ? Boolean.class : String.class;
		}

		@Override
		public boolean isCellEditable(int row, int column) {
			return column == 0 && dateAt(row) != null;
		}

		@Override
		public Object getValueAt(int row, int column) {
			CustomDate date = dateAt(row);
			if (date == null) {
				return column == 0 ? Boolean.FALSE : "";
			}
			return column == 0 ? days.getSelectedDates().contains(date) : date.toString();
		}

		@Override
		public void setValueAt(Object value, int row, int column) {
			CustomDate date = dateAt(row);
			if (column != 0 || date == null) {
				return;
			}
			days.setSelected(date, Boolean.TRUE.equals(value));
			cellListener.stateChanged(new ChangeEvent(DateTablePanel.this));
		}
	}
}
