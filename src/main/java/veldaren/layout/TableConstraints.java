package veldaren.layout;

/**
 * Where a component sits in a TableLayout: its row and column, how many of each it spans, and
 * how it is aligned in that area. The constraints that a TableLayout hands out as its grid also
 * size the layout's rows and columns.
 */
public class TableConstraints
	implements Cloneable
{
	/** Stretch over the whole area. */
	public static final int FILL = 0;
	public static final int TOP = 1;
	public static final int BOTTOM = 2;
	public static final int CENTER = 3;
	public static final int LEFT = 4;
	public static final int RIGHT = 5;

	int row;
	int rowSpan;
	int column;
	int columnSpan;
	int hAlign;
	int vAlign;
	private final TableSpec spec;

	public TableConstraints(int row, int rowSpan, int column, int columnSpan)
	{
		this(row, rowSpan, column, columnSpan, FILL, FILL);
	}

	public TableConstraints(int row, int rowSpan, int column, int columnSpan, int hAlign, int vAlign)
	{
		this(row, rowSpan, column, columnSpan, hAlign, vAlign, null);
	}

	protected TableConstraints(int row, int rowSpan, int column, int columnSpan, int hAlign, int vAlign, TableSpec spec)
	{
		this.row = row;
		this.rowSpan = Math.max(1, rowSpan);
		this.column = column;
		this.columnSpan = Math.max(1, columnSpan);
		this.hAlign = hAlign;
		this.vAlign = vAlign;
		this.spec = spec;
	}

	/** Sizes a column of the layout these grid constraints came from. */
	public void setColumn(int column, int type, int size, int weight)
	{
		spec.setColumn(column, type, size, weight);
	}

	/** Sizes a row of the layout these grid constraints came from. */
	public void setRow(int row, int type, int size, int weight)
	{
		spec.setRow(row, type, size, weight);
	}

	public void setColumn(int column, int type, int size)
	{
		spec.setColumn(column, type, size);
	}

	public void setRow(int row, int type, int size)
	{
		spec.setRow(row, type, size);
	}

	/** Drops the rows and columns of the layout these grid constraints came from. */
	public void clear()
	{
		spec.clear();
	}

	public int getRow()
	{
		return row;
	}

	public int getColumn()
	{
		return column;
	}

	@Override
	public TableConstraints clone()
	{
		return new TableConstraints(row, rowSpan, column, columnSpan, hAlign, vAlign, null);
	}
}
