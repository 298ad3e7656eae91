/*
 * Table model over the facade's OatsReport list that keeps the table in step with report events.
 * The constructor builds the sorter from the first column, makes itself the list's sort spec,
 * sorts once, and then attaches a row observer and a list listener to the facade's event source.
 * detach() removes both and clears the sort spec, so it must be called when the model is
 * discarded. The static notify* methods forward to private handlers, which turn each added,
 * updated or removed report into the matching Swing row event at the report's current index.
 */
package feature.oats.table;

import feature.oats.OatsFacade;
import feature.oats.data.OatsReport;
import feature.oats.data.OatsReportList;
import feature.oats.data.ReportEventSource;
import feature.oats.data.ReportListListener;
import feature.oats.data.ReportObserver;
import feature.oats.table.column.ReportDateTimeColumn;
import feature.oats.table.column.ReportIdColumn;
import feature.oats.table.column.ReportOrderColumn;

import javax.swing.table.TableColumnModel;

import jcolumn.sort.ItemSource;
import jcolumn.sort.SortFilter;
import jcolumn.sort.SortSpec;
import jcolumn.sort.SortableColumn;
import jcolumn.sort.Sorter;

import jtable.basic.BranchFlags;
import jtable.basic.IColumn;
import jtable.basic.TableColumns;

import jutils.Log;

public class OatsReportTableModel extends BranchFlags implements SortSpec
{
	/**
	 * Supplies both the report list and the event source used for attaching and detaching.
	 */
	private final OatsFacade facade;
	private final OatsReportList reports;
	private final TableColumnModel columnModel;

	private final ReportListListener listListener;
	/**
	 * The same observer is added to the event source and to each added report, and is removed from
	 * each report when it is deleted.
	 */
	private final ReportObserver rowObserver;

	private Sorter sorter;
	
	private static String marker = null;
	static {
		if (OatsReportTableModel.getMarker() != null)
			OatsReportTableModel.setMarker("KcsPT");
	}
	
	public TableColumnModel getColumnModel() {
		return columnModel;
	}

	public OatsReport getReport(int rowIdx) {
		return reports.getReport(rowIdx);
	}

	public int indexOfReport(OatsReport report) {
		return reports.indexOf(report);
	}
	
	/**
	 * Returns the same list that the constructor made this model the sort spec of.
	 */
	public ItemSource getReports() {
		return reports;
	}
	private ReportEventSource getEventSource() {
		return facade.getReportEventSource();
	}

	/**
	 * Builds a new column set for each model, unlike the dialog-based models with their shared
	 * static columns; the ID column comes first and supplies the initial sorter.
	 */
	public static OatsReportTableModel create(OatsFacade facade) {
		TableColumns columns = new TableColumns();
		columns.add(new ReportIdColumn());
		columns.add(new ReportOrderColumn());
		columns.add(new ReportDateTimeColumn());

		return new OatsReportTableModelImpl(facade, columns, facade);
	}

	private OatsReportTableModel(OatsFacade facade, TableColumns columns)
	{
		super(columns);
		// createSorter receives this model before facade and reports are assigned.
		sorter = new Sorter<>(((SortableColumn)columns.getColumn(0)).createSorter(this));

		this.facade = facade;
		reports 		= facade.getReportList();
		columnModel 	= columns.createColumnModel();

		// The sort spec must be set before the first sort so that the list is ordered by this
		// model's sorter.
		reports.setSortSpec(this);
		reports.sort();

		rowObserver= new ReportRowObserver(this);
		listListener= new ReportListObserver(this);

		// Listeners are attached last, once reports and columnModel are set, so events can be
		// handled straight away.
		attachListeners();
	}

	private void attachListeners()
	{
		// The observer is added while holding the log lock, and detach() removes it under the same
		// lock; the list listener is added and removed outside that lock.
		synchronized (Log.getLock())
		{
			getEventSource().addObserver(rowObserver);
		}
		
		getEventSource().addListener(listListener);
	}

	public void detach()
	{
		synchronized (Log.getLock())	{
			getEventSource().removeObserver(rowObserver);
		}
		
		getEventSource().removeListener(listListener);
		// Clears the sort spec that the constructor set, so the list no longer refers to this
		// model.
		reports.setSortSpec(null);
	}

	private void onReportAdded(OatsReport report)
	{
		// The report must already be in the list: a report sorted to index 3 fires rowsInserted(3,
		// 3), and only then is the row observer attached to it.
		final int pos = indexOfReport(report);

		if (pos != -1) {

			fireTableRowsInserted(pos, pos);
			report.addObserver(rowObserver);
		}
		else
			Log.error("report is not added to collection yet [" + report + "]");			
	}

	private void onReportUpdated(OatsReport report)
	{
		int pos = indexOfReport(report);

		if (pos != -1)
			fireTableRowsUpdated(pos, pos);
		else  
			Log.error("unknown report [" + report + "]");			
	}

	/**
	 * The caller supplies the position because a removed report can no longer be found in the
	 * list; the observer is detached before the delete event.
	 */
	private void onReportRemoved(int pos, OatsReport report)
	{
		if (pos != -1) {

			report.removeObserver(rowObserver);
			fireTableRowsDeleted(pos, pos);
		}
		else 
			Log.error("unknown report [" + report + "]");			
	}

	@Override
	public void setSorter(Sorter sorter) {
		this.sorter = sorter;
	}
	@Override
	public Sorter getSorter() {
		return sorter;
	}
	@Override
	public SortableColumn getColumnSpec(int column)
	{
		final IColumn icolumn = getColumnAt(column, -1);
		return (!(icolumn instanceof SortableColumn)) ? SortableColumn.DEFAULT : (SortableColumn) icolumn;
	}
	
	@Override
	public boolean isMatching(int row)
	{
		// The filter receives getReports().getItems() rather than the list itself.
		boolean ret = isRowValid( row);

		if (ret)
			ret = SortFilter.matches(row, getReports().getItems(), getSorter());
		
		return ret;
	}

	/**
	 * Delegates to the private constructor, which does all the setup.
	 */
	OatsReportTableModel(OatsFacade facade, TableColumns columns, OatsReportTableModelImpl impl)
	{
		this(facade, columns);
	}

	// entry points used by the report observers
	static void notifyReportUpdated(OatsReportTableModel model, OatsReport report) {
		model.onReportUpdated(report);
	}

	static void notifyReportAdded(OatsReportTableModel model, OatsReport report) {
		model.onReportAdded(report);
	}

	static void notifyReportRemoved(OatsReportTableModel model, int pos, OatsReport report) {
		model.onReportRemoved(pos, report);
	}

	public static void setMarker(String marker) {
		OatsReportTableModel.marker = marker;
	}

	public static String getMarker() {
		return marker;
	}
}
