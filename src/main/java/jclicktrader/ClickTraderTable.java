package jclicktrader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.JTable;
import javax.swing.table.TableModel;

import jtable.basic.RsiReport;

/**
 * The price ladder table of the click trader. Its columns are keyed by their header values in a
 * fixed order, so the saved layout names a column by that order and not by its position.
 */
public class ClickTraderTable extends JTable implements RsiReport
{
	private final String name;
	private final List<Object> columnKeys;
	private final int[] defaultWidths;

	public ClickTraderTable( String name, TableModel model, List<?> columnKeys, int[] defaultWidths)
	{
		super( model);
		this.name = name;
		this.columnKeys = Collections.unmodifiableList( new ArrayList<Object>( columnKeys));
		this.defaultWidths = defaultWidths.clone();
	}

	/** The number of the column with the header value; -1 when no column has it. */
	public int getColumnNumber( Object headerValue)
	{
		return columnKeys.indexOf( headerValue);
	}

	@Override
	public String tableName() { return name; }

	@Override
	public int[] defaultColumnWidths() { return defaultWidths.clone(); }
}
