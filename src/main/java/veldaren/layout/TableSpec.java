package veldaren.layout;

/**
 * The row and column sizing of a TableLayout. Each line has a type (one of the constants), a size
 * whose meaning depends on the type, and a weight that shares spare room among FILL lines.
 */
public class TableSpec
{
	/** A share of the spare room as FILL: the type that the callers give their growing lines. */
	public static final int GROW = 0;
	/** Exactly the size, in pixels. */
	public static final int FIXED = 2;
	/** The size as a percentage of the room the table has. */
	public static final int RELATIVE = 1;
	/** The preferred size of the line's components, but at least the size. */
	public static final int MINIMUM = 5;
	/** A share, by weight, of the room the other lines leave. */
	public static final int FILL = 3;
	/** The preferred size of the line's components. */
	public static final int PREFERRED = 6;
	/** The preferred size of the line's components, but at most the size. */
	public static final int MAXIMUM = 7;
	/** The size as a percentage of the room the table has. */
	public static final int PERCENT = 8;

	private final ColumnSettings rows;
	private final ColumnSettings columns;

	public TableSpec(int rowCount, int columnCount)
	{
		rows = new ColumnSettings(rowCount);
		columns = new ColumnSettings(columnCount);
	}

	public ColumnSettings getRows()
	{
		return rows;
	}

	public ColumnSettings getColumns()
	{
		return columns;
	}

	public int getRowCount()
	{
		return rows.getCount();
	}

	public int getColumnCount()
	{
		return columns.getCount();
	}

	public void setRow(int row, int type, int size, int weight)
	{
		rows.set(row, type, size, weight);
	}

	public void setColumn(int column, int type, int size, int weight)
	{
		columns.set(column, type, size, weight);
	}

	/** Sets the type and size of the row, keeping its weight. */
	public void setRow(int row, int type, int size)
	{
		rows.set(row, type, size);
	}

	/** Sets the type and size of the column, keeping its weight. */
	public void setColumn(int column, int type, int size)
	{
		columns.set(column, type, size);
	}

	/** Drops all rows and columns; they are added again as they are set or used. */
	public void clear()
	{
		rows.clear();
		columns.clear();
	}

	/** Same as setRow: the row is a line of the table. */
	public void setLine(int row, int type, int size, int weight)
	{
		setRow(row, type, size, weight);
	}

	/** Same as setColumn: the column is a cell of the table's line. */
	public void setCell(int column, int type, int size, int weight)
	{
		setColumn(column, type, size, weight);
	}

	public void configureRow(int row, int type, int size, int weight)
	{
		setRow(row, type, size, weight);
	}

	public void configureColumn(int column, int type, int size, int weight)
	{
		setColumn(column, type, size, weight);
	}

	public void addColumn(int column, int type, int size, int weight)
	{
		setColumn(column, type, size, weight);
	}

	/** A row of the type and size, keeping its weight. */
	public void addRowSizing(int row, int type, int size)
	{
		rows.set(row, type, size);
	}

	/** A column of the fixed size: a gap or margin. */
	public void setColumnSizing(int column, int size, int weight)
	{
		columns.set(column, FIXED, size, weight);
	}

	/** A row of the fixed size: a gap or margin. */
	public void setRowSizing(int row, int size, int weight)
	{
		rows.set(row, FIXED, size, weight);
	}
}
