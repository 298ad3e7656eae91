/*
 * Table model for one sidecar scanner pane, built on the scanner column table. It keeps a header
 * state in step with the applied layout and the visible row range. It asks for the data of any
 * filter columns along with the columns the parent requires. After each completed update it hands
 * control to the owning SidecarScannerTabable. Filter columns, the filtered flag and the selection
 * provider are set from outside and only stored here.
 */
package scanner.sidecar;

import java.awt.Component;
import java.util.List;

import javax.swing.JTable;

import jclient.Position;

import jcolumn.Column;
import jcolumn.Columns;
import jcolumn.Layout;

import pelbetec.selection.Context;

import jutils.Utils;

import scanner.ScannerColumnTable;

public class SidecarColumnTable extends ScannerColumnTable {

	@Override
	public Context getContext() {
		return Context.SIDECAR_SCANNER;
	}

	@Override
	protected boolean isSidecarTable() {
		return true;
	}

	/**
	 * Created with this table and cleared in destroy; applyLayout and onVisibleRangeChanged keep
	 * it current.
	 */
	private final SidecarHeaderState headerState = new SidecarHeaderState(this);

	public SidecarHeaderState getHeaderState() {
		return headerState;
	}

	/**
	 * Only stored and reported back; nothing in this class changes its behaviour on it.
	 */
	private boolean filtered;

	public boolean isFiltered() {
		return filtered;
	}

	public void setFilterColumn(Column filterColumn) {
		this.filterColumn = filterColumn;
	}

	public void setColumns(List<Column> columns) {
		filterColumns = columns;
	}

	public void setFiltered(boolean filtered) {
		this.filtered = filtered;
	}

	public SidecarColumnTable(Layout rowLayout, scanner.ScannerTabable eventSite) {
		super(rowLayout, eventSite);
	}

	@Override
	public void destroy() {
		// The filter references and the header state are dropped before super.destroy, so the
		// parent tears down last.
		filterColumn = null;
		filterColumns = null;
		headerState.clear();
		super.destroy();
	}

	@Override
	public void customizeRenderer(JTable table, Component component, Position position,
	              Column column, int id, int selectedRow, boolean selected,
	              boolean focused) {
		// After the parent renders a cell, the tabable's header panel is repainted, so the header
		// is redrawn on every cell render; the cast expects a SidecarScannerTabable.
		super.customizeRenderer(table, component, position, column, id,
		        selectedRow, selected, focused);
		((SidecarScannerTabable) getTabable()).getHeaderPanel().getComponent().repaint();
	}

	private Column filterColumn;
	private List<Column> filterColumns;

	@Override
	public Columns getRequiredColumns() {
		Columns object = super.getRequiredColumns();
		if (object == null) return null;
		// A null set from super is passed on as null; otherwise filter keys go into the copy()
		// result, not into the set super returned.
		object = object.copy();
		// Filter columns are added only under a SidecarScannerTabable; any other tabable gets the
		// parent's columns with nothing added.
		if (getTabable() instanceof SidecarScannerTabable) {
			if (filterColumn != null) {
				object.include(filterColumn.getKey());
			}
			List<Column> filters = filterColumns;
			if (!Utils.isNullOrEmpty(filters)) {
				for (Column filter : filterColumns) {
					object.include(filter.getKey());
				}
			}
		}
		return object;
	}

	@Override
	protected void noop() {
	}

	@Override
	public void updateCompleted() {
		super.updateCompleted();
		// The parent's update handling always runs first; a destroyed table stops there.
		if (isDestroyed()) return;
		scanner.ScannerTabable s = getTabable();
		// A tabable of another type is logged as a warning and is not notified.
		if (!(s instanceof SidecarScannerTabable)) {
			Utils.logWarning("scanner tabable should be instanceof SidecarScannerTabable, but it wasn't");
			return;
		}
		((SidecarScannerTabable) s).onUpdateCompleted();
	}

	private pelbetec.selection.SelectionProvider selectionProvider;

	/** What the table's rows are selected through. */
	public pelbetec.selection.SelectionProvider getSelectionProvider() {
		return selectionProvider;
	}

	public void setSelectionProvider(pelbetec.selection.SelectionProvider selectionProvider) {
		this.selectionProvider = selectionProvider;
	}

	/** The columns the table shows: those of its current layout. */
	public List<Column> getColumnSetup() {
		Layout layout = getCurrentLayout();
		return layout == null ? null : layout.tickerColumns();
	}

	/** Applies the current layout again, after its columns changed. */
	public void reloadLayout() {
		applyLayout(getCurrentLayout());
	}

	/** Draws the rows again with their values. */
	public void refreshRows() {
		fireTableDataChanged();
	}

	@Override
	public void applyLayout(Layout layout) {
		super.applyLayout(layout);
		// The parent applies the layout first, then the header state follows the same layout.
		headerState.applyLayout(layout);
	}

	@Override
	public void onVisibleRangeChanged(JTable table, int selectedRow, int visibleHorisontal,
	              boolean selected) {
		super.onVisibleRangeChanged(table, selectedRow, visibleHorisontal, selected);
		// While the selected flag is true, the header state keeps its previous range.
		if (selected) return;
		headerState.updateRange(selectedRow, visibleHorisontal);
	}


}
