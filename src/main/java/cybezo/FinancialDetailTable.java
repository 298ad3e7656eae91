package cybezo;

import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;

import cybezo.financials.CompanyFinancialsEntryType;

import feature.company.fundamentals.logic.FundamentalsLogic;

import veldaren.wintab.WintabColorSchemaStyle;
import veldaren.wintab.WintabEvent;
import veldaren.wintab.WintabListener;

/**
 * The detail view of the financial summary: a row for each charted figure, with its name and its
 * value, or, while it has none, why.
 */
public class FinancialDetailTable extends AbstractTableModel implements DetailView, WintabListener {

	private static final String[] COLUMNS = { "Item", "Value" };

	private final JTable table = new JTable(this);
	private final JScrollPane component = new JScrollPane(table);
	private FundamentalsLogic logic;
	private List<CompanyFinancialsEntryType> rows = new ArrayList<CompanyFinancialsEntryType>();

	@Override
	public Object getComponent() {
		return component;
	}

	@Override
	public void setData(FundamentalsLogic logic) {
		if (this.logic != null) {
			this.logic.removeListener(this);
		}
		this.logic = logic;
		logic.addListener(this);
		refresh();
	}

	@Override
	public void setColorScheme(WintabColorSchemaStyle style) {
		table.setBackground(style.background());
		table.setForeground(style.foreground());
		component.getViewport().setBackground(style.background());
	}

	@Override
	public void setMinimumWidth(int width) {
		Dimension size = component.getMinimumSize();
		component.setMinimumSize(new Dimension(width, size.height));
		component.revalidate();
	}

	@Override
	public void destroy() {
		if (logic != null) {
			logic.removeListener(this);
			logic = null;
		}
		refresh();
	}

	@Override
	public void onEvent(WintabEvent event) {
		refresh();
	}

	private void refresh() {
		rows = logic != null ? logic.getSelectedTypes() : new ArrayList<CompanyFinancialsEntryType>();
		fireTableDataChanged();
	}

	@Override
	public int getRowCount() {
		return rows.size();
	}

	@Override
	public int getColumnCount() {
		return COLUMNS.length;
	}

	@Override
	public String getColumnName(int column) {
		return COLUMNS[column];
	}

	@Override
	public Object getValueAt(int row, int column) {
		CompanyFinancialsEntryType type = rows.get(row);
		return column == 0 ? type.name() : logic.getEntry(type).getValueText();
	}
}
