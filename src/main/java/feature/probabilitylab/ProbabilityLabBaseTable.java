package feature.probabilitylab;

import java.awt.event.MouseEvent;

import belvalio.ShowOrderType;

import feature.spreadscanner.ScannerDataSource;
import feature.spreadscanner.ScannerRow;
import feature.spreadscanner.SpreadScanner;

import jclient.Position;
import jclient.PositionModel;

import jcolumn.Column;
import jcolumn.Layout;

import jtable.basic.IColumn;
import jtable.basic.MessageSink;
import jtable.basic.MouseHandler;
import jtable.layout.ArrayUpdater;
import jtable.rowitem.RowItem;

/**
 * The table model of the lab's strategy rows, in the lab's layout until the saved one is loaded
 * (applyLayout). It holds its rows: their data comes from its spread scanner, and a row that
 * changed is shown again (onRowUpdated); a row added changes the data (onDataChanged). A click
 * reaches the clicked row (onRowClicked) and cell (onCellClicked). Subclasses say which of the
 * table's offers (filtering, grouping, export, frozen columns) stand.
 */
public abstract class ProbabilityLabBaseTable extends PositionModel implements ProbabilityLabContainer
{
	static final String LAYOUT_NAME = "ProbabilityLab";

	private volatile ShowOrderType showOrderType = super.getShowOrderType();
	private volatile Layout loadedLayout;

	protected ProbabilityLabBaseTable()
	{
		super(new Layout(LAYOUT_NAME), (ArrayUpdater) null, false);
	}

	public abstract SpreadScanner getSpreadScanner();

	public abstract int getFrozenColumnCount();

	public abstract boolean supportsFiltering();

	public abstract boolean supportsGrouping();

	public abstract boolean supportsExport();

	public abstract void onDataChanged();

	public abstract void onRowUpdated(ProbabilityLabRow row);

	public abstract void selectRow(ScannerRow row);

	public abstract void toggleRowActive(ScannerRow row);

	public abstract void onPositionUpdate(Position p);

	/** A click on a cell: the row and the model column of the cell. */
	protected abstract void onCellClicked(MouseHandler mouse_handler, int row, int column, MouseEvent e);

	/** The rows' data comes from the table's spread scanner. */
	@Override
	public ScannerDataSource getSource()
	{
		return getSpreadScanner();
	}

	@Override
	public void updateRow(ProbabilityLabRow row)
	{
		onRowUpdated(row);
	}

	@Override
	public void updateRow(Position row)
	{
		super.updateRow(row);
		onPositionUpdate(row);
	}

	@Override
	public int insertRow(Object row, int index)
	{
		int inserted = super.insertRow(row, index);
		onDataChanged();
		return inserted;
	}

	/** A click reaches the clicked row, then the clicked cell. */
	@Override
	public void onMouseClicked(int row, int col, MouseEvent e)
	{
		Position item = getItemAt(row, col);
		if (item != null)
			onRowClicked(item);
		onCellClicked(getTable(), row, col, e);
	}

	/** @return the index of the clicked row, -1 when it is none of the table's */
	public int onRowClicked(RowItem p)
	{
		return indexOf(p);
	}

	@SuppressWarnings("unchecked")
	@Override
	public MessageSink<Position> getRows()
	{
		return super.getRows();
	}

	@Override
	public Position getItemAt(int row, int column)
	{
		Object item = super.getItemAt(row, column);
		return item instanceof Position ? (Position) item : null;
	}

	@Override
	public Column getColumnAt(int column, int row)
	{
		IColumn c = super.getColumnAt(column, row);
		return c instanceof Column ? (Column) c : null;
	}

	public jclient.CustomTable getCustomTable()
	{
		return getTable();
	}

	/** The page the rows are shown on: the model is that page, in its window. */
	@Override
	public PositionModel getPage()
	{
		return this;
	}

	/** The layout loaded for the table, else the lab's own. */
	@Override
	public Layout getLayout()
	{
		Layout layout = loadedLayout;
		return layout != null ? layout : super.getLayout();
	}

	/** The table shows its columns as the layout has them. */
	public void applyLayout(Layout layout)
	{
		loadedLayout = layout;
		fireTableStructureChanged();
	}

	@Override
	public ShowOrderType getShowOrderType()
	{
		return showOrderType;
	}

	public void setShowOrderType(ShowOrderType showOrderType)
	{
		this.showOrderType = showOrderType;
	}
}
