/*
 * Backs the probability lab's row table. It tracks which rows are active and which single row is
 * selected, gives active rows distinct colors, and sends the lab's price model one SpreadInfo per
 * active row. Clicks and toggles go through toggleSelected, selectRow and toggleRowActive, and
 * each ends in pushSpreadData and refreshTableSelection. Data changes start a timer whose idle
 * check loads the saved column layout once, either when every row is ready or after three seconds.
 * clearRows resets that state so the layout can load again.
 */
package feature.probabilitylab;

import java.awt.Color;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import jclient.CustomTable;
import jclient.Position;

import jcolumn.Column;
import jcolumn.Layout;
import jcolumn.pdf.PdfColumn;

import pelbetec.selection.Context;

import belvalio.ShowOrderType;

import jtable.basic.MouseHandler;
import jtable.rowitem.RowItem;

import twslaunch.jutils.thread.ActivityTimer;

import feature.probabilitylab.model.PriceModel;
import feature.probabilitylab.model.StrategyType;
import feature.spreadscanner.ScannerRow;
import feature.spreadscanner.SpreadInfo;
import feature.spreadscanner.SpreadScanner;

public class ProbabilityLabTable extends ProbabilityLabBaseTable
{
	private final SpreadScanner m_spreadScanner = new SpreadScanner();
	
	@Override
    public boolean isEditable()
	{
		return false;
	}
	
	@Override
	public SpreadScanner getSpreadScanner()
	{
		return m_spreadScanner;
	}

	/**
	 * The timer's IdleCheckTask is the path back to runIdleCheck, which runs checkIdleRefresh.
	 */
	private final ActivityTimer m_timer = ActivityTimer.create(250, new IdleCheckTask(this));
	
	@Override
    public int getFrozenColumnCount()
	{
		return 0;
	}

	@Override
	public Context getHotkeyContext()
	{
		return Context.NON_TRADING_PAGE;
	}

	@Override
	public boolean supportsFiltering()
	{
		return false;
	}
	
	@Override
	public boolean supportsGrouping() {
		
		return false;
	}

	@Override
	public boolean supportsExport() {
		
		return false;
	}

	private final ProbabilityLabPanel m_lab;
	
	ProbabilityLabTable(ProbabilityLabPanel lab)
	{
		m_lab = lab;
		
		setShowOrderType(ShowOrderType.MOVE_ACTIVE_TO_PENDING_PAGE);
	}
	
	public ProbabilityLabPanel getLab()
	{
		return m_lab;
	}
	
	@Override
	public CustomTable createTable()
	{
		ProbabilityLabSelectorTable table = new ProbabilityLabSelectorTable(this, m_lab.getFontProvider());
		attachTable(table);
		return table;
	}
	
	/**
	 * Flipping active does not select the row. Re-sending the spreads also reassigns colors, so a
	 * newly active row gets one.
	 */
	public void toggleSelected(ProbabilityLabRow row) {

		boolean active = row.isActive();
		row.setActive(!active);

		pushSpreadData();
		refreshTableSelection();
	}
	
	@Override
	public void onDataChanged()
	{
		scheduleIdleCheck();
	}

	@Override
	public void onRowUpdated(ProbabilityLabRow row)
	{
		int row_index = indexOf(row);
		fireTableRowsUpdated(row_index, row_index);
		scheduleIdleCheck();
	}

	/**
	 * Set once the layout load has been requested. It blocks further timer starts until clearRows
	 * resets it. m_lastActionTime holds when the first check was requested; 0 means none is
	 * pending.
	 */
	private boolean m_flagged;
	private long    m_lastActionTime;
	
	private void scheduleIdleCheck() {
		if (m_flagged)
			return;

		m_timer.start();
		
		// Only the first request since the last reset is timestamped
		if (m_lastActionTime != 0)
			return;

		m_lastActionTime = System.currentTimeMillis();
	}

	@Override
	public void clearRows()
	{
		// Each row is destroyed before the parent clears the list.
		for (Position p : getRows() ) {
			p.destroy();
		}

		super.clearRows();
		
		// Reset so the next set of rows triggers a fresh layout load.
		m_flagged        = false;
		m_lastActionTime = 0;
		
		MouseHandler table = getTable();
		if (table != null)
			table.clearSelection();
	}

	// Loads the layout once every row has its data, or after three seconds of waiting
	private void checkIdleRefresh() {
		if (m_flagged)
			return;

		boolean canRefresh = true;
		
		for (Position p : getRows()) {
			ProbabilityLabRow row = (ProbabilityLabRow)p;
			
			// A row is not ready while it has no strategy or no market data. With no rows at all,
			// canRefresh stays true and the layout loads at once.
			if (row.getStrategy() == StrategyType.NONE || row.getMarketData() == null ) {
				canRefresh = false;
				break;
			}
		}
		
		// Example: first request at 1000 ms, check at 4001 ms: 3001 > 3000, so the layout loads
		// even if rows are still missing data.
		if (canRefresh || System.currentTimeMillis() - m_lastActionTime > 3000)
		{
			addLayoutListener();
			
			m_flagged = true;
		}
	}

	public void addLayoutListener()
	{
		Layout layout = getLayout();
		
		// The layout is loaded through the window's layout store, with a callback that refers back
		// to this table.
		getPage().getWindow().getLayoutStore().loadLayout(layout, new LayoutCallback(this));
	}
	
	@Override
	public void destroy() {
		m_spreadScanner.destroy();
		m_timer.stop();
		clearRows();
		super.destroy();
	}
	
	private final ColorCycler m_colorCycler = new ColorCycler(null);
	
	/**
	 * A color of black, compared by reference with Color.black, marks an active row with no color
	 * yet. The first pass marks every color already held by active rows. The second pass gives
	 * each black active row the next unused color. Example: active rows PINK, black, black become
	 * PINK, MAGENTA, YELLOW. Inactive rows keep their colors.
	 */
	public void assignRowColors() {
		m_colorCycler.reset();

		for ( Position p : getRows() ) {
			ProbabilityLabRow row = (ProbabilityLabRow)p;
			if ( row.isActive() ) {
				if ( row.getColor() == Color.black)
					continue;
				
				m_colorCycler.markUsed( row.getColor());
			}
		}
		
		for (Position pos : getRows() ) {
			ProbabilityLabRow row = (ProbabilityLabRow)pos;

			if (row.isActive()) {

				if (row.getColor() == Color.black) {
					row.setColor( m_colorCycler.nextColor() );
					m_colorCycler.markUsed(row.getColor());
				}
			}
		}
	}
	
	/**
	 * Colors are assigned even when there is no price model. Each active row becomes a SpreadInfo
	 * with its instrument, color and depth. With no rows, setSpreads is never called.
	 */
	public void pushSpreadData() {
		List<SpreadInfo> spreads = new ArrayList<>();
		
		assignRowColors();
		
		PriceModel model = m_lab.getLabModel() == null ? null : m_lab.getLabModel().getPriceModel();
		
		if (model == null)
			return;

		for (Position pos : getRows() ) {
			ProbabilityLabRow row = (ProbabilityLabRow)pos;
			if ( row.isActive() ) {
				
				SpreadInfo spread = new SpreadInfo( row.getInstrument(), row.getColor(), row.getDepth() );
				spreads.add(spread);
				
			}
			
			// The model receives the list as it grows, once per row
			model.setSpreads(spreads);
		}
		
	}
	
	@Override
	public void selectRow(ScannerRow row_)
	{
		ProbabilityLabRow row = (ProbabilityLabRow)row_;
		
		if ( row.isPlaceholder() )
			return;
		
		PriceModel model = m_lab.getLabModel() == null ? null : m_lab.getLabModel().getPriceModel();
		
		boolean selected = row.isSelected();
		
		if (!selected) {
			selectExclusively( row);
			if (model != null)
				model.setSelectedRow(row);
		}
		
		pushSpreadData();
		refreshTableSelection();
	}
	
	@Override
	public int onRowClicked(RowItem p)
	{
		ProbabilityLabRow row = (ProbabilityLabRow)p;
		boolean selected = row.isSelected();
		if (!selected)
			toggleSelected(row);
		else
			selectRow(row);
		
		ProbabilityLabRow parent = row.getParentRow();
		
		row.setPinned(true);
		
		// When the clicked row was already selected and has a parent row, the parent is then
		// activated and selected.
		if (selected && parent != null) {
			parent.setActive(true);
			selectRow(parent);
		}
		
		return super.onRowClicked(p);
	}
	
	@Override
	public void toggleRowActive(ScannerRow row_)
	{
		ProbabilityLabRow row = (ProbabilityLabRow)row_;
		
		if ( row.isPlaceholder() )
			return;
		
		if ( !row.isSelected() ) {
			if ( row.isActive() ) {
				toggleSelected(row);
			}
			else {
				row.setActive(true);
				selectRow(row);
			}
			return;
		}
		
		// The selected row passes its place to another active row, else to the first row
		ProbabilityLabRow toEnable = null;
		ProbabilityLabRow rowToKeep = row.isSelected() ? row : null;
		
		// Picks the first active row other than this one. If there is none, it picks the first row
		// in the list. Example: A (selected), B inactive, C active: C is picked, and A is
		// deactivated and deselected.
		for (Position pos : getRows() ) {
			if ( !(pos instanceof ProbabilityLabRow) )
				continue;
			
			ProbabilityLabRow r = (ProbabilityLabRow)pos;
			
			if ( r != rowToKeep && r.isActive() ) {
				toEnable = r;
				break;
			}
			
			if ( toEnable == null )
				toEnable = r;
		}
		
		if (toEnable != row) {
			row.setActive(false);
			
			row.setSelected(false);
		}
		
		toEnable.setActive(true);
		
		selectRow(toEnable);
	}
	
	/**
	 * Finds the index to select: the model's selected row, or the table's current selection if
	 * there is no model or the model's row is not found. It reads this before fireTableDataChanged
	 * and applies it afterwards.
	 */
	public void refreshTableSelection() {
		
		PriceModel model = m_lab.getLabModel() == null ? null : m_lab.getLabModel().getPriceModel();
		
		int row_index = -1;
		
		MouseHandler table = getTable();
		if (table != null) {
			if (model != null) {
				row_index = indexOf(model.getSelectedRow() );

				if ( row_index == -1 )
					row_index = getCustomTable().getSelectedRow();

				fireTableDataChanged();
			}
			else {
				row_index = getCustomTable().getSelectedRow();
				fireTableDataChanged();
			}
		}
		else {
			fireTableDataChanged();
		}

		if (getTable() == null) 
			return;
		
		getTable().getSelectionModel().setSelectionInterval(row_index, row_index);
	}
	
	/**
	 * Rows are compared by reference, so only this exact row stays selected. Colors are then
	 * reassigned.
	 */
	public void selectExclusively(ProbabilityLabRow row) {
		for (Position pos : getRows() ) {
			ProbabilityLabRow r = (ProbabilityLabRow)pos;
			
			if ( pos != row ) {
				r.setSelected(false);
			}
		}
		
		row.setSelected(true);
		
		assignRowColors();
	}
	
	@Override
	protected void onCellClicked(MouseHandler mouse_handler, int click, int row_index, MouseEvent e_) {
		
		Column column = getColumnAt(row_index, click);
		
		if ( column instanceof PdfColumn) {
			Position row = getItemAt(click, row_index);
			
			PdfColumn probability_column = (PdfColumn)column;
			probability_column.onClick(mouse_handler, click, row_index, row, e_);
		}
	}

	@Override
	public void onPositionUpdate(Position p) {
		
	}
	
	// Entry point for the refresh timer's callback
	static void runIdleCheck(ProbabilityLabTable table) {
		table.checkIdleRefresh();
	}
}
