/*
 * Shows cancel/replace reports in a sortable, profile-aware table backed by a
 * CancelReplaceTableModel, and returns the selected rows as report objects. sort() saves the
 * selection as reports, re-sorts the model's report list, marks every row as updated, and then
 * re-selects the first saved report at its new index, so the selection follows the report rather
 * than the row position. The sort support is created when the fields are initialised and is
 * released in destroy(), after the base table's own teardown.
 */
package feature.oats.table;

import feature.oats.data.CancelReplaceReport;
import feature.oats.table.column.CancelReplaceIDColumn;
import feature.oats.table.column.CancelReplaceSummaryColumn;

import java.util.ArrayList;
import java.util.List;

import jcolumn.sort.SortAware;
import jcolumn.sort.SortSupportFactory;

import belvalio.IContentProvider;

import jutils.Log;

import trader.common.ui.ProfilableJtsTable;

import twslaunch.trader.common.AccountSearchListener;

public class CancelReplaceTable extends ProfilableJtsTable implements SortAware {

	/**
	 * Passed to the base table constructor together with the title; it lists the same two columns,
	 * in the same order, that the model registers.
	 */
	private static final int[] columnIds = new int[] {
			CancelReplaceIDColumn.COLUMN_ID,
			CancelReplaceSummaryColumn.COLUMN_ID
			};

	private static final String title = "Cancel Replace Table";
	
	/**
	 * Field initialisers run after the superclass constructor, so the sort support is created on a
	 * table that already has its model; destroy() must release it.
	 */
	private final AccountSearchListener m_sortSupport = SortSupportFactory.create(this);

	/**
	 * The downcast holds because the only constructor takes a CancelReplaceTableModel.
	 */
	private CancelReplaceTableModel reportsModel() {
		return (CancelReplaceTableModel) getModel();
	}

	public CancelReplaceTable(CancelReplaceTableModel model, IContentProvider profile)
	{
		super(model, model.getColumnModel(), profile, title, columnIds);
	}
	
	public CancelReplaceReport[] getSelectedReports() {

		int[] rowIndexes = getSelectedRows();
		List<Object> list = new ArrayList<Object>();
		
		for( int i = 0; i < rowIndexes.length; i++) {
			
			// Invalid rows are skipped, so the result can be shorter than the selection, or empty.
			if (!reportsModel().isRowValid( rowIndexes[i]))
				continue;
			
			list.add(reportsModel().getReport( rowIndexes[i]));
		}
		
		// The list is typed Object because getReport returns Object; toArray into a
		// CancelReplaceReport[] throws ArrayStoreException if any element has another type.
		return list.toArray(new CancelReplaceReport[] {});	
	}

	@Override
	public void sort() {
		
		final CancelReplaceReport[] selection = getSelectedReports();

		reportsModel().getReports().sort();

		// Every row is marked as updated rather than inserted or deleted, because sorting only
		// moves the same reports between rows.
		reportsModel().fireTableRowsUpdated(0, reportsModel().getRowCount() - 1);

		if (selection.length <= 0)
			return;

		// Only the first saved report is re-selected; if three were selected, setSelectionInterval
		// leaves just that one selected.
		setSelected(selection[0]);
	}


	public void setSelected(CancelReplaceReport report) {

		final int index = reportsModel().indexOfReport(report);
		
		// indexOfReport gives -1 for a report no longer in the list; the error is logged and the
		// selection is left as it is.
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
