package jclient;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import jcolumn.Column;
import jcolumn.Columns;
import jcolumn.Layout;
import jcolumn.quotedetails.QuoteDetailsColumnGroup;
import jcolumn.sort.RowRegistry;

import feature.font.FontType;

import jclient.popup.TableColumnPopupMenu;

import jtable.basic.ActiveTable;
import jtable.basic.ColumnGroup;
import jtable.layout.ColumnMode;
import jtable.layout.LayoutModel;
import jtable.layout.NewsHandler;
import jtable.overline.OverlineSettingSource;

import pelbetec.HotkeyMgr;
import pelbetec.HotkeyMouseEvent;

import pelbetec.selection.Context;
import pelbetec.selection.SelectionItem;
import pelbetec.selection.SelectionProvider;

import trader.common.data.table.DataTable;
import trader.common.hotkey.HotkeyHandler;
import java.awt.Font;
import jclient.popup.TickerPopupMenu;

/**
 * The table that shows a PositionModel: a data table of the model's layout. On a popup trigger
 * the table selects the row under the mouse, handleRightClick() runs for it and onPopupTrigger()
 * follows, which subclasses use for their menus.
 * <p>
 * The data tables are typed on RowBase rows; a PositionModel (a raw BranchFlags) holds Position
 * rows, RowBase ones among them, so the members here that read rows read Positions.
 */
public class CustomTable extends DataTable implements OverlineSettingSource, pelbetec.selection.SelectableTable
{
	private LayoutModel layoutModel;
	private RowRegistry pageSorter;
	private boolean popupAdapterMade;
	private boolean headerColumnConfig = true;
	/** The rows selected last, which a change of all the rows' values (a streamed update) selects again. */
	private List<Position> selectedRows;
	private boolean reselecting;

	@SuppressWarnings("unchecked")
	public CustomTable(PositionModel model) {
		super(null, layoutOf(model), null, model, null, null);
		if (model != null) {
			model.setView(this);
		}
	}

	@Override
	public void valueChanged(javax.swing.event.ListSelectionEvent e) {
		super.valueChanged(e);
		if (!reselecting && !e.getValueIsAdjusting()) {
			List<Position> rows = new ArrayList<Position>();
			for (int row : getSelectedRows()) {
				rows.add(getModel().getPosition(convertRowIndexToModel(row)));
			}
			selectedRows = rows;
		}
	}

	/** A change of all the rows' values keeps the rows that were selected selected. */
	@Override
	public void tableChanged(javax.swing.event.TableModelEvent e) {
		List<Position> kept = selectedRows;
		reselecting = true;
		try {
			super.tableChanged(e);
			if (kept != null && e.getType() == javax.swing.event.TableModelEvent.UPDATE && e.getLastRow() == Integer.MAX_VALUE) {
				for (Position row : kept) {
					int index = getModel().findPositionRow(row);
					int view = index < 0 || index >= getModel().getRowCount() ? -1 : convertRowIndexToView(index);
					if (view >= 0 && view < getRowCount()) {
						addRowSelectionInterval(view, view);
					}
				}
			}
		}
		finally {
			reselecting = false;
		}
	}

	private static Layout layoutOf(PositionModel model) {
		return model == null ? null : model.getLayout();
	}

	/**
	 * The columns that the table shows: those of the model's layout, position and order columns
	 * both; null for a model without layout.
	 */
	public LayoutModel layoutModel() {
		if (layoutModel == null && columnLayout() != null) {
			layoutModel = new LayoutModel(columnLayout(), ColumnMode.BOTH);
		}
		return layoutModel;
	}

	/**
	 * The shown column under the mouse, in the layout's order (ticker columns first, then order
	 * columns), or -1.
	 */
	private int clickedLayoutColumn(MouseEvent event) {
		int view = columnAtPoint(event.getPoint());
		return view < 0 || layoutModel() == null ? -1 : convertColumnIndexToModel(view);
	}

	private int tickerColumnCount() {
		Layout layout = columnLayout();
		return layout == null || layout.getPrimaryColumns() == null ? 0 : layout.getPrimaryColumns().visibleColumns().size();
	}

	/**
	 * The ticker (market data) column under the mouse, or null over an order column or none.
	 */
	public Column getClickedTickerColumn(MouseEvent event) {
		int column = clickedLayoutColumn(event);
		return column >= 0 && column < tickerColumnCount() ? layoutModel().getColumn(column, -1) : null;
	}

	/**
	 * The order column under the mouse, or null over a ticker column or none.
	 */
	public Column getClickedOrderColumn(MouseEvent event) {
		int column = clickedLayoutColumn(event);
		return column >= tickerColumnCount() ? layoutModel().getColumn(column, -1) : null;
	}

	/**
	 * The member column of the group under the mouse: the group's cell is split evenly among its
	 * members, left to right. A group that lists no members is its own column.
	 */
	public Column getColumn(ColumnGroup group, MouseEvent event) {
		Columns members = group instanceof QuoteDetailsColumnGroup ? ((QuoteDetailsColumnGroup) group).getColumns() : null;
		int view = columnAtPoint(event.getPoint());
		if (members == null || members.isEmpty() || view < 0) {
			return group instanceof Column ? (Column) group : null;
		}
		Rectangle cell = getCellRect(Math.max(0, rowAtPoint(event.getPoint())), view, true);
		int index = cell.width <= 0 ? 0 : (event.getX() - cell.x) * members.size() / cell.width;
		return members.get(Math.max(0, Math.min(members.size() - 1, index)));
	}

	/**
	 * Selects the row alone and scrolls it into view.
	 */
	public void selectRow(int row) {
		selectCell(row, 0);
	}

	/**
	 * Selects the cell alone and scrolls it into view; an index out of the table selects nothing.
	 */
	public void selectCell(int row, int column) {
		if (row < 0 || row >= getRowCount() || column < 0 || column >= getColumnCount()) {
			return;
		}
		changeSelection(row, column, false, false);
		scrollRectToVisible(getCellRect(row, column, true));
	}

	/**
	 * The hotkeys that act on the table's rows: the application's, unless a subclass has its own.
	 */
	public HotkeyMgr hotkeyMgr() {
		return HotkeyHandler.DEFAULT.hotkeyMgr();
	}

	/**
	 * The mouse event as the hotkeys of the table take it: on the area of the row under the mouse,
	 * as a click is dispatched to them; null outside the rows.
	 */
	public HotkeyMouseEvent createHotkeyMouseEvent(MouseEvent e) {
		int row = rowAtPoint(e.getPoint());
		return row < 0 ? null : new HotkeyMouseEvent(e, row);
	}

	/**
	 * Makes the column popup of the table, which is installed on the table and its header once the
	 * table is shown; null leaves the table without one.
	 */
	protected TableColumnPopupMenu createPopupAdapter(CustomTable table) {
		return new TableColumnPopupMenu(table, null, table.getContext());
	}

	/**
	 * Decides which rows of the table show a news marker; subclasses may hand in their own.
	 */
	protected NewsHandler createNewsHandler() {
		return NewsHandler.DEFAULT;
	}

	@Override
	public void addNotify() {
		super.addNotify();
		if (!popupAdapterMade) {
			popupAdapterMade = true;
			TableColumnPopupMenu adapter = createPopupAdapter(this);
			if (adapter != null) {
				addMouseListener(adapter);
				if (getTableHeader() != null && headerColumnConfig) {
					getTableHeader().addMouseListener(adapter);
				}
			}
		}
	}

	/**
	 * Whether the table is one of the small tables of a mosaic window, which show their text in the
	 * mosaic font.
	 */
	protected boolean isMosaicTable() {
		return false;
	}

	/**
	 * The font type of the table's text.
	 */
	public FontType getFontType() {
		return isMosaicTable() ? FontType.MOSAIC : FontType.GLOBAL;
	}

	/**
	 * The overlines of a table are on unless a subclass turns them off.
	 */
	@Override
	public boolean overlineSettingEnabled() {
		return true;
	}

	/**
	 * The table that this one shows a part of; a table on its own is its own main table.
	 */
	public CustomTable mainTable() {
		return this;
	}

	/**
	 * Keeps the layout's focused cell on the cell that the selection moved to.
	 */
	@Override
	public void changeSelection(int row, int column, boolean toggle, boolean extend) {
		super.changeSelection(row, column, toggle, extend);
		if (layoutModel() != null) {
			layoutModel().setFocusedCell(row, convertColumnIndexToModel(column));
		}
	}

	/**
	 * Makes the sorter of the table's rows; subclasses sort their own way.
	 */
	protected RowRegistry createPageSorter(PositionModel model, ActiveTable table) {
		return new RowRegistry(model, table);
	}

	/**
	 * The sorter of the table's rows, made on first use.
	 */
	public RowRegistry pageSorter() {
		if (pageSorter == null) {
			pageSorter = createPageSorter(getModel(), this);
		}
		return pageSorter;
	}

	/**
	 * Puts the rows in the comparator's order and shows them so.
	 */
	@SuppressWarnings("unchecked")
	public void sortRows(Comparator<?> comparator) {
		if (!sortingPossible()) {
			return;
		}
		getModel().sortRows(comparator);
		getModel().fireTableDataChanged();
	}

	/** Whether the columns may sort the rows; a table with a fixed row order says no. */
	public boolean sortingPossible() {
		return true;
	}

	/**
	 * Whether the table header offers the column configuration popup (shown once the table is);
	 * a table with a fixed column layout turns it off.
	 */
	public void supportHeaderColumnConfig(boolean support) {
		headerColumnConfig = support;
	}

	/**
	 * Selects the row under the mouse unless it is selected already.
	 */
	protected void handleRightClick(int rowIndex, Point p) {
		if (!isRowSelected(rowIndex)) {
			setRowSelectionInterval(rowIndex, rowIndex);
		}
	}

	/**
	 * Called on a popup trigger after the row is selected: hands the row under the mouse to
	 * handleRightClick() and takes the focus, so that hotkeys reach the table; subclasses show their
	 * menu here.
	 */
	@Override
	protected void onPopupTrigger(MouseEvent event) {
		int row = rowAtPoint(event.getPoint());
		if (row >= 0) {
			handleRightClick(row, event.getPoint());
		}
		requestFocusInWindow();
	}

	@Override
	public PositionModel getModel() {
		return (PositionModel) super.getModel();
	}

	/**
	 * The model of the quotes (rows) that the table shows.
	 */
	public PositionModel getQuoteModel() {
		return getModel();
	}

	/**
	 * The kind of page that the table shows, which its popup menus read.
	 */
	public Context getContext() {
		return getModel().getContext();
	}

	/**
	 * The rows that the table shows.
	 */
	public PositionModel page() {
		return getModel();
	}

	/**
	 * The row of the selection (its first row), or null when no row is selected.
	 */
	public Position getSelectdRow() {
		int row = getSelectedRow();
		return row < 0 ? null : getModel().getPosition(convertRowIndexToModel(row));
	}

	/**
	 * One item for each selected row, in view order; the rows are Positions.
	 */
	@Override
	public SelectionItem[] getSelections(SelectionProvider provider) {
		List<SelectionItem> items = new ArrayList<SelectionItem>();
		for (int viewRow : getSelectedRows()) {
			Position row = getModel().getPosition(convertRowIndexToModel(viewRow));
			if (row != null) {
				items.add(new SelectionItem(row.getInstrument(), null, provider));
			}
		}
		return items.toArray(new SelectionItem[items.size()]);
	}

	/**
	 * The Positions of the selected rows, in view order.
	 */
	public Position[] getSelectedRowObjects() {
		List<Position> rows = new ArrayList<Position>();
		for (int viewRow : getSelectedRows()) {
			Position row = getModel().getPosition(convertRowIndexToModel(viewRow));
			if (row != null) {
				rows.add(row);
			}
		}
		return rows.toArray(new Position[rows.size()]);
	}

	/**
	 * Repaints the row of the Position after its overline (market data marker) changed.
	 */
	public void processOverlineChange(Position position) {
		int row = getModel().findPositionRow(position);
		if (row >= 0) {
			Rectangle rect = getCellRect(convertRowIndexToView(row), 0, true);
			repaint(0, rect.y, getWidth(), rect.height);
		}
	}

	/**
	 * Stops editing and drops the model's rows; the table is closed.
	 */
	@Override
	public void destroy() {
		if (isEditing()) {
			getCellEditor().cancelCellEditing();
		}
		super.destroy();
		getModel().destroy();
	}

	private boolean scrollAfterSorting = true;

	/** Whether the table brings its selection back into view once it is sorted again. */
	public boolean scrollToSelectionAfterSorting() {
		return scrollAfterSorting;
	}

	public void setScrollToSelectionAfterSorting(boolean scroll) {
		scrollAfterSorting = scroll;
	}

	/** Scrolls the first selected row into view; nothing when no row is selected. */
	public void scrollToSelection() {
		int row = getSelectedRow();
		if (row >= 0) {
			scrollRectToVisible(getCellRect(row, 0, true));
		}
	}

	// the fonts of the table
	/** The table's fonts changed: the grid is drawn in the grid font, the header in the other. */
	protected void updateFont(Font gridFont, Font font) {
		setFont(gridFont);
		if (getTableHeader() != null) {
			getTableHeader().setFont(font);
		}
	}

	private TickerPopupMenu tickerPopupMenu;

	/** The ticker cell's popup once made (see createTickerPopupMenuOnDemand), else null. */
	public TickerPopupMenu tickerPopupMenu() {
		return tickerPopupMenu;
	}

	/** Makes the ticker cell's popup on first use; a table of positions gets the position menu. */
	protected void createTickerPopupMenuOnDemand() {
		if (tickerPopupMenu == null) {
			tickerPopupMenu = new TickerPopupMenu(getModel() instanceof PositionModel);
		}
	}

	/** Shows the ticker cell's popup for the instrument at the point. */
	public void showTickerPopup(Instrument2 instrument, Point pt) {
		createTickerPopupMenuOnDemand();
		tickerPopupMenu().setInstrument(instrument);
		tickerPopupMenu().show(this, pt.x, pt.y);
	}
}
