package feature.blotter;

import javax.swing.table.AbstractTableModel;

import ji18n.Language;

import belvalio.ArAwayLocation;
import belvalio.AwayLocation;

/**
 * The dialog's working list of away destinations: one row a location, its exchange and the
 * destination it goes to away. Filling in the trailing blank row adds a new blank one.
 */
class AwayDestinationsTableModel extends AbstractTableModel
{
	static final int EXCHANGE = 0;
	static final int DESTINATION = 1;
	private static final String[] DEFAULT_COLUMNS = { "Exchange", "Destination" };

	final AwayDestinationsDialog owner;
	private final String[] columnNames;

	/**
	 * @param columnNames the two column titles (tag keys); null for Exchange and Destination
	 */
	AwayDestinationsTableModel(AwayDestinationsDialog owner, String[] columnNames)
	{
		this.owner = owner;
		this.columnNames = columnNames != null ? columnNames : DEFAULT_COLUMNS;
	}

	private ArAwayLocation locations()
	{
		return AwayDestinationsDialog.getLocations(owner);
	}

	@Override
	public int getRowCount()
	{
		return locations().size();
	}

	@Override
	public int getColumnCount()
	{
		return 2;
	}

	@Override
	public String getColumnName(int column)
	{
		return Language.getString(columnNames[column]);
	}

	@Override
	public boolean isCellEditable(int row, int column)
	{
		return true;
	}

	@Override
	public Object getValueAt(int row, int column)
	{
		AwayLocation location = locations().get(row);
		return column == EXCHANGE ? location.getExchange() : location.getDestination();
	}

	@Override
	public void setValueAt(Object value, int row, int column)
	{
		ArAwayLocation locations = locations();
		AwayLocation location = locations.get(row);
		String text = value == null ? null : value.toString().trim();
		if (column == EXCHANGE)
		{
			location.setExchange(text);
		}
		else
		{
			location.setDestination(text);
		}
		fireTableRowsUpdated(row, row);
		if (row == locations.size() - 1 && text != null && !text.isEmpty())
		{
			locations.add(new AwayLocation());
			fireTableRowsInserted(row + 1, row + 1);
		}
	}
}
