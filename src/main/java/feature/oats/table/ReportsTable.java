/*
 * Main OATS report table, backed by an OatsReportTableModel and using the facade's profile. It
 * shows the facade's popup menu on a popup trigger, returns the valid selected rows as OatsReport
 * objects, and on sort() re-sorts the model's list while keeping the first selected report
 * selected at its new row. The sort support is created in the constructor and released in
 * destroy() after the base table's teardown.
 */
package feature.oats.table;

import feature.oats.OatsFacade;
import feature.oats.data.OatsReport;

import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import jcolumn.sort.SortAware;
import jcolumn.sort.SortSupportFactory;

import jutils.Log;

import trader.common.ui.ProfilableJtsTable;

import twslaunch.trader.common.AccountSearchListener;

public class ReportsTable extends ProfilableJtsTable implements SortAware {

	private static final String title = "OATS Report Table";
	/**
	 * Three values, passed in the position where the other tables pass column ids.
	 */
	private static final int[] columnWidths = { 50,150,100 };
	
	private final OatsFacade m_facade;
	private final AccountSearchListener m_sortSupport;

	private OatsReportTableModel reportsModel() {
		return (OatsReportTableModel) getModel();
	}

	public ReportsTable(OatsFacade facade, OatsReportTableModel model) {
		
		super(	model,
				model.getColumnModel(),
				facade.getProfile(),
				title,
				columnWidths);
		
		m_facade = facade;
		// Created after super(), so the model and column model are already installed.
		m_sortSupport = SortSupportFactory.create(this);
	}

	@Override
	protected void onPopupTrigger(MouseEvent e) {
		// The popup menu comes from the facade, not from the table.
		m_facade.getPopupMenu().show(e);	
	}	
	private void setSelected(OatsReport report) {

		final int index = reportsModel().indexOfReport(report);
		
		if (index != -1)
			getSelectionModel().setSelectionInterval(index, index);
		else
			Log.error("can't find report [" + report + "]");
	}

	public OatsReport[] getSelectedReports() {

		int[] rowIndexes = getSelectedRows();
		
		// Typed as OatsReport, because this model's getReport returns OatsReport rather than
		// Object.
		List<OatsReport> list = new ArrayList<OatsReport>();
		for( int i = 0; i < rowIndexes.length; i++) 
			if (reportsModel().isRowValid( rowIndexes[i]))
				list.add(reportsModel().getReport( rowIndexes[i]));
		
		return list.toArray(new OatsReport[] {});	
	}

	@Override
	public void destroy() {
		super.destroy();
		m_sortSupport.destroy();
	}	

	@Override
	public void sort() {
		
		final OatsReport[] selection = getSelectedReports();

		// getReports() returns the list that the model made itself the sort spec of, so this sort
		// uses the model's current sorter.
		reportsModel().getReports().sort();

		reportsModel().fireTableRowsUpdated(0, reportsModel().getRowCount() - 1);

		if (selection.length <= 0)
			return;

		// Only the first saved report is re-selected; if it is missing, setSelected logs an error
		// and leaves the selection unchanged.
		setSelected(selection[0]);
	}
}
