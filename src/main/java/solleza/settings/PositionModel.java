package solleza.settings;

import java.util.Collections;
import java.util.List;

/**
 * The kinds of data a contract offers to draw, and the one a new graph of it starts with.
 */
public class PositionModel
{
	private final List<TimeSalesColumn> columns;
	private final TimeSalesColumn defaultColumn;

	public PositionModel(List<TimeSalesColumn> columns, TimeSalesColumn defaultColumn)
	{
		this.columns = Collections.unmodifiableList(columns);
		this.defaultColumn = defaultColumn;
	}

	public List<TimeSalesColumn> getColumns()
	{
		return columns;
	}

	public TimeSalesColumn getDefaultColumn()
	{
		return defaultColumn;
	}
}
