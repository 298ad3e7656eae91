/*
 * Table model for the execution reports in an OatsDialog's report set, with three shared columns:
 * date/time, quantity and price. Every row lookup goes through the dialog's report set, and the
 * constructor registers the model as a listener on the execution report list. The model is its own
 * sort spec: it starts on the date/time column, maps each column to its sort behaviour, and
 * accepts a row only when it is valid and passes the sort filter.
 */
package feature.oats.table;

import feature.oats.data.ExecutionReport;
import feature.oats.data.ExecutionReports;
import feature.oats.dialog.OatsDialog;
import feature.oats.table.column.ExecutionDateTimeColumn;
import feature.oats.table.column.ExecutionPrice;
import feature.oats.table.column.ExecutionQuantity;

import javax.swing.table.TableColumnModel;

import jcolumn.sort.SortFilter;
import jcolumn.sort.SortSpec;
import jcolumn.sort.SortableColumn;
import jcolumn.sort.Sorter;

import jtable.basic.BranchFlags;
import jtable.basic.IColumn;
import jtable.basic.TableColumns;

public class ExecutionReportTableModel extends BranchFlags implements SortSpec	{
	
	/**
	 * Static and filled once, so every instance shares these column objects; the first one must be
	 * a SortableColumn.
	 */
	private static TableColumns columns4	= new TableColumns();
	static {
		columns4.add(new ExecutionDateTimeColumn());
		columns4.add(new ExecutionQuantity());
		columns4.add(new ExecutionPrice());
	}
	
	private TableColumnModel columnModel;
	public TableColumnModel getColumnModel() {
		return columnModel;
	}

	private OatsDialog dialog;
	/**
	 * Read through the dialog each time rather than stored.
	 */
	public ExecutionReports getReports() {
		return dialog.getReportSet().getExecutionReports();
	}
	public int indexOfReport(ExecutionReport report) {
		return getReports().indexOf(report);
	}

	public Object getReport(int index) {
		return getReports().get(index);
	}

	public ExecutionReportTableModel(OatsDialog dialog)
	{
		// The list comes straight from the constructor argument, because getReports() needs the
		// dialog field, which is assigned only on the next line.
		super(columns4, dialog.getReportSet().getExecutionReports());
		
		this.dialog = dialog;
		getReports().addListener(this);
				
		// Initial sort is by column 0, ExecutionDateTimeColumn.
		sorter = new Sorter<>(((SortableColumn)columns4.getColumn(0)).createSorter(this));
		this.columnModel = columns4.createColumnModel();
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
		// Non-sortable columns and null lookups fall back to SortableColumn.DEFAULT.
		final IColumn icolumn = getColumnAt(column, -1);
		
		return (!(icolumn instanceof SortableColumn)) ? SortableColumn.DEFAULT : (SortableColumn) icolumn;
	}

	@Override
	public boolean isMatching(int row) {

		// The filter runs only for valid rows, so an invalid row is never matched.
		boolean ret = isRowValid(row);
		
		if (ret) {	
			ret = SortFilter.matches(row, getReports(), getSorter());
		}

		return ret;
	}	
}
