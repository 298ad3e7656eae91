/*
 * Table model for the route reports in an OatsDialog's report set, with two shared columns: the
 * sent-to firm id and the quantity. Rows are always read through the dialog, and the constructor
 * registers the model as a listener on the route report list. As its own sort spec, the model
 * starts on the firm id column, maps columns to sort behaviour, and accepts rows that are valid
 * and pass the sort filter.
 */
package feature.oats.table;

import feature.oats.data.RouteReport;
import feature.oats.data.RouteReports;
import feature.oats.dialog.OatsDialog;
import feature.oats.table.column.RouteQuantityColumn;
import feature.oats.table.column.RoutingSentToFirmIDColumn;

import javax.swing.table.TableColumnModel;

import jcolumn.sort.SortFilter;
import jcolumn.sort.SortSpec;
import jcolumn.sort.SortableColumn;
import jcolumn.sort.Sorter;

import jtable.basic.BranchFlags;
import jtable.basic.IColumn;
import jtable.basic.TableColumns;

public class RouteReportTableModel extends BranchFlags implements SortSpec
{
	/**
	 * Built once and shared by all instances; column 0 is cast to SortableColumn in the
	 * constructor.
	 */
	private static TableColumns columns5	= new TableColumns();
	
	static {
		columns5.add(new RoutingSentToFirmIDColumn());
		columns5.add(new RouteQuantityColumn());
	} 
	
	private TableColumnModel columnModel;
	public TableColumnModel getColumnModel() {
		return columnModel;
	}

	private OatsDialog dialog;
	/**
	 * Not stored: each call asks the dialog for the current report set.
	 */
	public RouteReports getReports() {
		return dialog.getReportSet().getRouteReports();
	}
	public int indexOfReport(RouteReport report) {
		return getReports().indexOf(report);
	}

	public Object getReport(int index) {
		return getReports().get(index);
	}

	public RouteReportTableModel(OatsDialog dialog)
	{
		// The list is taken directly because the dialog field is assigned only after super()
		// returns.
		super(columns5, dialog.getReportSet().getRouteReports());
		
		this.dialog = dialog;
		getReports().addListener(this);
				
		
		// Sorting starts on column 0, RoutingSentToFirmIDColumn.
		sorter = new Sorter<>(((SortableColumn)columns5.getColumn(0)).createSorter(this));
		this.columnModel = columns5.createColumnModel();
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
		// A column that is not sortable, or a null lookup result, uses SortableColumn.DEFAULT.
		final IColumn icolumn = getColumnAt(column, -1);
		
		return (!(icolumn instanceof SortableColumn)) ? SortableColumn.DEFAULT : (SortableColumn) icolumn;
	}

	@Override
	public boolean isMatching(int row) {

		// Invalid rows return false without consulting the sort filter.
		boolean ret = isRowValid(row);
		
		if (ret) {	
			ret = SortFilter.matches(row, getReports(), getSorter());
		}

		return ret;
	}	
}
