/*
 * Table model for the desk reports in an OatsDialog's report set, with four columns shared by all
 * instances: ID, receive date, type and quantity. Rows are read through the dialog on each call,
 * and the constructor registers the model as a listener on the desk report list. As its own sort
 * spec, the model starts sorting on the ID column, maps columns to sort behaviour, and filters
 * rows by validity and then by the sorter.
 */
package feature.oats.table;

import feature.oats.data.DeskReport;
import feature.oats.data.DeskReports;
import feature.oats.dialog.OatsDialog;
import feature.oats.table.column.DeskIDColumn;
import feature.oats.table.column.DeskQuantityColumn;
import feature.oats.table.column.DeskReceiveDateColumn;
import feature.oats.table.column.DeskTypeColumn;

import javax.swing.table.TableColumnModel;

import jcolumn.sort.SortFilter;
import jcolumn.sort.SortSpec;
import jcolumn.sort.SortableColumn;
import jcolumn.sort.Sorter;

import jtable.basic.BranchFlags;
import jtable.basic.IColumn;
import jtable.basic.TableColumns;

import jutils.Log;

public class DeskReportTableModel extends BranchFlags implements SortSpec
{
	/**
	 * Built once in the static block; the order of the add calls sets the column order, and column
	 * 0 must be sortable because the constructor casts it.
	 */
	private static TableColumns columns3	= new TableColumns();
	static {
		columns3.add(new DeskIDColumn());	
		columns3.add(new DeskReceiveDateColumn());
		columns3.add(new DeskTypeColumn());
		columns3.add(new DeskQuantityColumn());
	}
	
	private TableColumnModel columnModel;
	public TableColumnModel getColumnModel() {
		return columnModel;
	}

	private OatsDialog dialog;
	/**
	 * Looked up through the dialog every time instead of being stored.
	 */
	public DeskReports getReports() {
		return dialog.getReportSet().getDeskReports();
	}
	public int indexOfReport(DeskReport report) {
		return getReports().indexOf(report);
	}

	public Object getReport(int index) {
		return getReports().get(index);
	}

	public DeskReportTableModel(OatsDialog dialog)
	{
		// The list is taken from the constructor argument because the dialog field is still unset
		// at this point.
		super(columns3, dialog.getReportSet().getDeskReports());
		
		this.dialog = dialog;
		getReports().addListener(this);
				

		final String marker = OatsReportTableModel.getMarker();
		// The sorter starts on column 0, DeskIDColumn.
		sorter = new Sorter<>(((SortableColumn)columns3.getColumn(0)).createSorter(this));
		this.columnModel = columns3.createColumnModel();

		if (marker != null)
			Log.register(new Log[5]);
	}
	
	private Sorter 	sorter;
	@Override
	public Sorter	getSorter() {
		return sorter;
	}

	@Override
	public void setSorter(Sorter sorter) {
		this.sorter = sorter;
	}

	@Override
	public SortableColumn getColumnSpec(int column)
	{
		// Columns that are not sortable, or a null lookup result, use SortableColumn.DEFAULT.
		final IColumn icolumn = getColumnAt(column, -1);
		
		return (!(icolumn instanceof SortableColumn)) ? SortableColumn.DEFAULT : (SortableColumn) icolumn;
	}

	@Override
	public boolean isMatching(int row) {

		// The sort filter is consulted only for rows that pass the validity check.
		boolean ret = isRowValid(row);
		
		if (ret) {	
			ret = SortFilter.matches(row, getReports(), getSorter());
		}

		return ret;
	}	
}
