/*
 * Shows execution reports in a sortable, profile-aware table backed by an
 * ExecutionReportTableModel. getSelectedReports turns the valid selected rows into ExecutionReport
 * objects. sort() relies on it to keep the selection attached to a report across a re-sort: it
 * saves the selection, sorts the list, marks all rows as updated, and re-selects the first saved
 * report. destroy() releases the sort support after the base table's teardown.
 */
package feature.oats.table;

import feature.oats.data.ExecutionReport;

import java.util.ArrayList;
import java.util.List;

import jcolumn.sort.SortAware;
import jcolumn.sort.SortSupportFactory;

import belvalio.IContentProvider;

import jutils.Log;

import trader.common.ui.ProfilableJtsTable;

import twslaunch.trader.common.AccountSearchListener;

public class ExecutionReportTable extends ProfilableJtsTable implements SortAware {

	/**
	 * Empty, so no column ids are passed to the base table.
	 */
	private static final int[] columnIds = new int[] {};

	private static final String title = "Execution Report Table";
	
	/**
	 * Created after the superclass constructor has run, so the model is already in place; released
	 * in destroy().
	 */
	private final AccountSearchListener m_sortSupport = SortSupportFactory.create(this);

	private ExecutionReportTableModel reportsModel() {
		return (ExecutionReportTableModel) getModel();
	}

	public ExecutionReportTable(ExecutionReportTableModel model, IContentProvider profile)
	{
		super(model, model.getColumnModel(), profile, title, columnIds);
	}
	
	public ExecutionReport[] getSelectedReports() {

		int[] rowIndexes = getSelectedRows();

		List<Object> list = new ArrayList<Object>();
		
		for( int i = 0; i < rowIndexes.length; i++) {
			
			// Invalid rows are skipped, which can leave the result empty even when rows are
			// selected.
			if (!reportsModel().isRowValid( rowIndexes[i]))
				continue;
			
			list.add(reportsModel().getReport( rowIndexes[i]));
		}
		
		// The Object-typed list is copied into an ExecutionReport[]; an element of any other type
		// would throw ArrayStoreException.
		return list.toArray(new ExecutionReport[] {});	
	}

	@Override
	public void sort() {
		
		final ExecutionReport[] selection = getSelectedReports();

		reportsModel().getReports().sort();

		// Sorting moves reports between rows without changing how many there are, so an update
		// event over the full range is enough.
		reportsModel().fireTableRowsUpdated(0, reportsModel().getRowCount() - 1);

		if (selection.length <= 0)
			return;

		// Only the first saved report is selected again.
		setSelected(selection[0]);
	}


	public void setSelected(ExecutionReport report) {

		final int index = reportsModel().indexOfReport(report);
		
		// -1 means the report is no longer listed; the error is logged and the selection is left
		// as it is.
		if (index != -1)
			getSelectionModel().setSelectionInterval(index, index);
		else
			Log.error("can't find report [" + report + "]");
	}
	@Override
	public void destroy() {
		super.destroy();
		m_sortSupport.destroy();
	}	

}
