/*
 * Shows route reports in a sortable, profile-aware table backed by a RouteReportTableModel. The
 * valid selected rows are returned as RouteReport objects. sort() uses them to re-select the first
 * selected report after the list is re-sorted and every row is marked as updated. The sort support
 * is created during field initialisation and released in destroy().
 */
package feature.oats.table;

import feature.oats.data.RouteReport;

import java.util.ArrayList;
import java.util.List;

import jcolumn.sort.SortAware;
import jcolumn.sort.SortSupportFactory;

import belvalio.IContentProvider;

import jutils.Log;

import trader.common.ui.ProfilableJtsTable;

import twslaunch.trader.common.AccountSearchListener;

public class RouteTable extends ProfilableJtsTable implements SortAware {

	/**
	 * Empty, so no column ids are passed to the base table.
	 */
	private static final int[] columnIds = new int[] {};

	private static final String title = "Route Report Table";
	
	private final AccountSearchListener m_sortSupport = SortSupportFactory.create(this);

	private RouteReportTableModel reportsModel() {
		return (RouteReportTableModel) getModel();
	}

	public RouteTable(RouteReportTableModel model, IContentProvider profile)
	{
		super(model, model.getColumnModel(), profile, title, columnIds);
	}
	
	public RouteReport[] getSelectedReports() {

		int[] rowIndexes = getSelectedRows();
		List<Object> list = new ArrayList<Object>();
		
		for( int i = 0; i < rowIndexes.length; i++) {
			
			// Invalid rows are skipped, so the array can be shorter than the selection.
			if (!reportsModel().isRowValid( rowIndexes[i]))
				continue;
			
			list.add(reportsModel().getReport( rowIndexes[i]));
		}
		
		// An element that is not a RouteReport would make this toArray throw ArrayStoreException.
		return list.toArray(new RouteReport[] {});	
	}

	@Override
	public void sort() {
		
		final RouteReport[] selection = getSelectedReports();

		reportsModel().getReports().sort();

		// A full-range update is enough because sorting only permutes the existing reports.
		reportsModel().fireTableRowsUpdated(0, reportsModel().getRowCount() - 1);

		if (selection.length <= 0)
			return;

		// Only the first saved report is re-selected.
		setSelected(selection[0]);
	}


	public void setSelected(RouteReport report) {

		final int index = reportsModel().indexOfReport(report);
		
		// On -1 the error is logged and the selection is kept unchanged.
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
