package jalrotor;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.swing.table.AbstractTableModel;

import ji18n.Language;

import jutils.MapOfStrings;

import twslaunch.jutils.ExchangeAccount;

/**
 * The exchange/account pairs of the account entry panel: one row a pair, edited here and written
 * back to the map of combinations (exchange to account) by saveRows.
 */
class ExchangeAccountTableModel extends AbstractTableModel
{
	private final MapOfStrings combinations;
	private final List<ExchangeAccount> rows = new ArrayList<>();

	ExchangeAccountTableModel(MapOfStrings combinations)
	{
		this.combinations = combinations;
		for (Map.Entry<String, String> entry : combinations.entrySet()) {
			rows.add(new ExchangeAccount(entry.getKey(), entry.getValue()));
		}
	}

	@Override
	public int getRowCount()
	{
		return rows.size();
	}

	@Override
	public int getColumnCount()
	{
		return 2;
	}

	@Override
	public String getColumnName(int column)
	{
		return Language.get(column == 0 ? "Exchange" : "Account");
	}

	@Override
	public Object getValueAt(int row, int column)
	{
		ExchangeAccount entry = rows.get(row);
		return column == 0 ? entry.getExchange() : entry.getAccount();
	}

	ExchangeAccount getRow(int row)
	{
		return rows.get(row);
	}

	void addRow(ExchangeAccount entry)
	{
		rows.add(entry);
		fireTableRowsInserted(rows.size() - 1, rows.size() - 1);
	}

	void updateRow(int row, ExchangeAccount entry)
	{
		rows.set(row, entry);
		fireTableRowsUpdated(row, row);
	}

	/** Removes the row; an index past the end (a row already removed) is ignored. */
	void removeRow(int row)
	{
		if (row >= 0 && row < rows.size()) {
			rows.remove(row);
			fireTableRowsDeleted(row, row);
		}
	}

	/** Replaces the combinations with the rows; a row without an exchange is left out. */
	void saveRows()
	{
		combinations.clear();
		for (ExchangeAccount entry : rows) {
			if (entry.getExchange() != null && entry.getExchange().trim().length() > 0) {
				combinations.putValue(entry.getExchange(), entry.getAccount());
			}
		}
	}
}
