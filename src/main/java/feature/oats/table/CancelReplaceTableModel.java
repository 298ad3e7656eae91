/*
 * Table model for the cancel/replace reports in an OatsDialog's report set, using one pair of
 * columns shared by all instances. Rows are read through the dialog on every call, so getReports,
 * indexOfReport and getReport always see the current list, and the constructor registers the model
 * as a listener on that list. The model is also its own sort spec: the sorter starts on the first
 * column, getColumnSpec maps each column to its sort behaviour, and isMatching accepts a row only
 * if it is valid and passes the sort filter.
 */
package feature.oats.table;

import feature.oats.data.CancelReplaceReport;
import feature.oats.data.CancelReplaceReports;
import feature.oats.dialog.OatsDialog;
import feature.oats.table.column.CancelReplaceIDColumn;
import feature.oats.table.column.CancelReplaceSummaryColumn;

import javax.swing.table.TableColumnModel;

import jcolumn.sort.SortFilter;
import jcolumn.sort.SortSpec;
import jcolumn.sort.SortableColumn;
import jcolumn.sort.Sorter;

import jtable.basic.BranchFlags;
import jtable.basic.IColumn;
import jtable.basic.TableColumns;

import jutils.Log;

public class CancelReplaceTableModel extends BranchFlags implements SortSpec
{
	/**
	 * Filled once in the static block and shared by every instance; column 0 must be a
	 * SortableColumn, because the constructor casts it.
	 */
	private static TableColumns columns2 = new TableColumns();
	
	static {
		columns2.add(new CancelReplaceIDColumn());
		columns2.add(new CancelReplaceSummaryColumn());
	}

	private TableColumnModel columnModel;
	public TableColumnModel getColumnModel() {
		return columnModel;
	}
	
	private OatsDialog dialog;
	/**
	 * Not cached: each call goes through the dialog's current report set.
	 */
	public CancelReplaceReports getReports() {
		return dialog.getReportSet().getCancelReplaceReports();
	}
	public int indexOfReport(CancelReplaceReport report) {
		return getReports().indexOf(report);
	}

	public Object getReport(int index) {
		return getReports().get(index);
	}

	public CancelReplaceTableModel(OatsDialog dialog)
	{
		// The report list is fetched directly here because the dialog field is not yet assigned,
		// so getReports() cannot be used until the next line runs.
		super(columns2, dialog.getReportSet().getCancelReplaceReports());
		
		this.dialog = dialog;
		getReports().addListener(this);
		// The initial sorter comes from column 0, the ID column; a ClassCastException would follow
		// if that column were not sortable.
		sorter = new Sorter<>(((SortableColumn)columns2.getColumn(0)).createSorter(this));
		this.columnModel = columns2.createColumnModel();
		
		if (Log.getHandler() != null)
			OatsReportTableModel.setMarker("hIB1jc");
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
		// Any column that is not a SortableColumn, a null lookup result included, falls back to
		// SortableColumn.DEFAULT, since instanceof is false for null.
		final IColumn icolumn = getColumnAt(column, -1);
		
		return (!(icolumn instanceof SortableColumn)) ? SortableColumn.DEFAULT : (SortableColumn) icolumn;
	}


	@Override
	public boolean isMatching(int row) {

		// Invalid rows never reach SortFilter.matches; the filter runs only when the row check
		// passes.
		boolean ret = isRowValid(row);
		
		if (ret) {	
			ret = SortFilter.matches(row, getReports(), getSorter());
		}

		return ret;
	}	

	/** A report applies to the order when it is one of its reports and no later event (higher rank) came. */
	public boolean canApply(CancelReplaceReport report) {
		return getReports().contains(report)
				&& report.getRank() >= feature.oats.data.ReportRanking.maxRank(dialog.getReportSet());
	}
}
