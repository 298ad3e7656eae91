/*
 * Shows desk reports in a sortable, profile-aware table backed by a DeskReportTableModel, and
 * returns the selected rows as DeskReport objects. sort() saves the selection, re-sorts the
 * model's list, marks all rows as updated, and re-selects the first saved report at its new index.
 * The sort support is created at field initialisation and released in destroy() after the base
 * teardown.
 */
package feature.oats.table;

import feature.oats.data.DeskReport;

import java.util.ArrayList;
import java.util.List;

import jcolumn.sort.SortAware;
import jcolumn.sort.SortSupportFactory;

import belvalio.IContentProvider;

import jutils.Log;

import trader.common.ui.ProfilableJtsTable;

import twslaunch.trader.common.AccountSearchListener;

public class DeskReportTable extends ProfilableJtsTable implements SortAware {

	/**
	 * Empty, so no column ids reach the base table constructor.
	 */
	private static final int[] columnIds = new int[] {};

	private static final String title = "Route Report Table";
	
	private final AccountSearchListener m_sortSupport = SortSupportFactory.create(this);

	private DeskReportTableModel reportsModel() {
		return (DeskReportTableModel) getModel();
	}

	public DeskReportTable(DeskReportTableModel model, IContentProvider profile)
	{
		super(model, model.getColumnModel(), profile, title, columnIds);
	}
	
	public DeskReport[] getSelectedReports() {

		int[] rowIndexes = getSelectedRows();

		List<Object> list = new ArrayList<Object>();
		
		for( int i = 0; i < rowIndexes.length; i++) {
			
			// Rows the model reports as invalid are dropped, so the array may be shorter than the
			// selection.
			if (!reportsModel().isRowValid( rowIndexes[i]))
				continue;
			
			list.add(reportsModel().getReport( rowIndexes[i]));
		}
		
		// getReport returns Object, so any element that is not a DeskReport makes toArray throw
		// ArrayStoreException.
		return list.toArray(new DeskReport[] {});	
	}

	@Override
	public void sort() {
		
		final DeskReport[] selection = getSelectedReports();

		reportsModel().getReports().sort();

		// All rows are marked as updated, because sorting only reorders the same reports.
		reportsModel().fireTableRowsUpdated(0, reportsModel().getRowCount() - 1);

		if (selection.length <= 0)
			return;

		// Only the first saved report is re-selected; the others lose their selection.
		setSelected(selection[0]);
	}


	public void setSelected(DeskReport report) {

		final int index = reportsModel().indexOfReport(report);
		
		// A report missing from the list (-1) is logged, and the selection is not changed.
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
