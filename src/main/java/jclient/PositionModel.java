package jclient;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import jclient.page.TimestampAndTooltipColumn;

import jcolumn.Layout;

import jfix.PendingType;
import jtable.basic.BranchFlags;
import jtable.basic.MessageSink;
import jtable.basic.MouseHandler;
import jtable.basic.TableColumns;
import jtable.layout.ArrayUpdater;
import jtable.layout.LayoutConfig;

import pelbetec.selection.Context;
import jtable.layout.HeaderStyle;

/**
 * The rows of a position or order table (portfolio, blotter, scanner pages): one Position a row,
 * the columns those of the layout. Subclasses decide which instruments and orders they take.
 * <p>
 * The model extends BranchFlags raw (through Page), as its subclasses take it: they override refreshRow(Object),
 * and some pages put rows of their own (text rows) among the Positions, which the members here
 * that read Positions pass over.
 */
@SuppressWarnings({ "unchecked", "rawtypes" })
public class PositionModel extends Page implements jtable.row.RowContainer, trader.tab.ActivePage
{
	private final PositionModel parentModel;
	private final Layout layout;
	private final LayoutConfig config;
	private final ArrayUpdater updater;
	private final boolean smallLook;
	private volatile boolean loaded;
	private volatile boolean disposed;
	private volatile int sortColumnId = NONE;
	private volatile boolean sortAscending = true;
	private volatile boolean continuousMode;
	private volatile TimestampAndTooltipColumn tooltipColumn = TimestampAndTooltipColumn.DEFAULT;
	private volatile jalrotor.def.AccountSpec account;
	private volatile jtable.basic.RowCollection rowModel;

	public PositionModel() {
		this(null, null, null, null, false);
	}

	public PositionModel(Layout layout, ArrayUpdater updater, boolean smallLook) {
		this(null, layout, null, updater, smallLook);
	}

	/**
	 * A model that shows its rows with the columns and settings of another table (a preview of a
	 * scanner's row).
	 */
	public PositionModel(Layout layout, TableColumns settings, boolean smallLook) {
		this(null, layout, null, null, smallLook, settings);
	}

	/**
	 * A model shown inside another one (a page of a window), with the layout's saved settings.
	 */
	public PositionModel(PositionModel parentModel, Layout layout, LayoutConfig config, boolean smallLook) {
		this(parentModel, layout, config, null, smallLook);
	}

	private PositionModel(PositionModel parentModel, Layout layout, LayoutConfig config, ArrayUpdater updater, boolean smallLook) {
		this(parentModel, layout, config, updater, smallLook, new TableColumns());
	}

	private PositionModel(PositionModel parentModel, Layout layout, LayoutConfig config, ArrayUpdater updater, boolean smallLook, TableColumns settings) {
		super(settings);
		this.parentModel = parentModel;
		this.layout = layout;
		this.config = config;
		this.updater = updater;
		this.smallLook = smallLook;
		// the columns take their headers and the application's services as the layout is bound
		if (layout != null && ClientApp.getInstance() != null && layout.getApp() != ClientApp.getInstance()) {
			layout.initialize(ClientApp.getInstance());
		}
	}

	/**
	 * The account whose rows the page shows: the one set for it, else the user's default account.
	 */
	public jalrotor.def.AccountSpec account() {
		jalrotor.def.AccountSpec shown = account;
		if (shown != null) {
			return shown;
		}
		ClientApp app = ClientApp.getInstance();
		return app == null ? jalrotor.def.AccountSpec.NONE : app.getDefaultAccount();
	}

	public void setAccount(jalrotor.def.AccountSpec account) {
		this.account = account;
	}

	public PositionModel getParentModel() {
		return parentModel;
	}

	/** The rows selected in the model's table, as a selection source; null while it has no table. */
	public pelbetec.selection.SelectionSource getSelectionSource() {
		final CustomTable shown = getTable();
		if (shown == null) {
			return null;
		}
		return new pelbetec.selection.SelectionProvider() {
			@Override
			public pelbetec.selection.SelectionItem[] getSelections() {
				return shown.getSelections(this);
			}
		}.getSelectionSource();
	}

	private volatile String tableName;

	/** The name the table is known by in logs and settings; its config key until one is set. */
	public String getTableName() {
		return tableName != null ? tableName : getConfigKey();
	}

	public void setTableName(String tableName) {
		this.tableName = tableName;
	}

	private volatile int expandLevel;

	/** How deep the grouped rows open: rows above the level show their children. */
	public int getExpandLevel() {
		return expandLevel;
	}

	/** Sets the depth the grouped rows open to; the table shows it at once when asked to. */
	public void setExpandLevel(int level, boolean update) {
		expandLevel = level;
		if (update) {
			fireTableDataChanged();
		}
	}

	/** Empties the rows and their totals before the rows are built again. */
	protected void prepareRebuild() {
		getRowModel().clear();
		resetTotals();
	}

	/** A row that was added to the rows after they were built: its values are shown. */
	public void registerRow(Position row) {
		refreshRow(row);
	}

	/** The page's tab was selected: the page shows its rows again. */
	public void onActivate() {
		updateContent();
	}

	/** The page's tab was left. */
	public void onDeactivate() {
	}

	/** Shows the rows' current values. */
	public void updateContent() {
		fireTableDataChanged();
	}

	/** The portfolio page that the model is shown in: the model it is part of. */
	public PositionModel getPortfolioModel() {
		return parentModel;
	}

	/** The page that keeps the rows of a model shown inside the parent model. */
	protected jclient.page.PageBase createPage(PositionModel parent) {
		return new jclient.page.PortfolioTableModel(parent);
	}

	public Layout getLayout() {
		return layout;
	}

	public LayoutConfig getLayoutConfig() {
		return config;
	}

	/** The key the table's settings are kept under: its layout's name, else its class name. */
	public String getConfigKey() {
		return layout != null && layout.getName() != null ? layout.getName() : getClass().getName();
	}

	/** The running application. */
	protected static ClientApp app() {
		return ClientApp.getInstance();
	}

	/**
	 * The rows as the page keeps them (a list, a tree); made by createRowCollection on first use.
	 */
	public jtable.basic.RowCollection getRowModel() {
		if (rowModel == null) {
			rowModel = createRowCollection();
		}
		return rowModel;
	}

	/** By default the page's own rows. */
	protected jtable.basic.RowCollection createRowCollection() {
		return getRows();
	}

	public ArrayUpdater getUpdater() {
		return updater;
	}

	public boolean useSmallLook() {
		return smallLook;
	}

	public PositionModel getParent() {
		return parentModel;
	}

	public Layout layout() {
		return layout;
	}

	/**
	 * The name of the model's layout; null without layout.
	 */
	public String getLayoutName() {
		return layout == null ? null : layout.getName();
	}

	/**
	 * The model's name, as the diagnostics list the books: the name of its layout.
	 */
	public String getName() {
		return getLayoutName();
	}

	/**
	 * The column whose tooltip the table shows, and since when.
	 */
	public TimestampAndTooltipColumn getTooltipColumn() {
		return tooltipColumn;
	}

	public void setTooltipColumn(TimestampAndTooltipColumn tooltipColumn) {
		this.tooltipColumn = tooltipColumn;
	}

	/**
	 * Whether the model's layout, or that of a model it is shown in, has the name.
	 */
	public boolean hasLayout(String name) {
		for (PositionModel model = this; model != null; model = model.parentModel) {
			if (model.layout != null && model.layout.getName() != null && model.layout.getName().equals(name)) {
				return true;
			}
		}
		return false;
	}


	/**
	 * Makes the table that shows the model.
	 */
	public CustomTable createTable() {
		CustomTable table = new CustomTable(this);
		attachTable(table);
		return table;
	}

	/**
	 * The table now shows the model.
	 */
	public void attachTable(MouseHandler<?> table) {
		setView(table);
		if (table instanceof java.awt.Component) {
			((java.awt.Component) table).addMouseListener(clickRecorder);
		}
	}

	private volatile long lastClickTime;

	/** Notes the time of each mouse press on the table (getLastClickTime). */
	private final java.awt.event.MouseAdapter clickRecorder = new java.awt.event.MouseAdapter() {
		@Override
		public void mousePressed(java.awt.event.MouseEvent e) {
			lastClickTime = e.getWhen();
		}
	};

	/** When the table was last clicked (ms since the epoch), 0 before any click. */
	public long getLastClickTime() {
		return lastClickTime;
	}

	/**
	 * How long after a click another action counts as following it: the desktop's double-click
	 * interval.
	 */
	public long getClickGuardDelay() {
		Object interval = java.awt.Toolkit.getDefaultToolkit().getDesktopProperty("awt.multiClickInterval");
		return interval instanceof Integer ? ((Integer) interval).longValue() : 500L;
	}

	public CustomTable table() {
		return getTable();
	}

	/**
	 * The instrument of an empty row: an instrument still to be chosen.
	 */
	public Instrument2 getPlaceholder() {
		return Instrument2.PLACEHOLDER;
	}

	/**
	 * The page's own instrument, which a page of rows (each row has its own) does not have: the
	 * placeholder. The top-level menu's trading item, enabled only while it is not valid, so does
	 * not follow the selected row, which a restart does not keep.
	 */
	public Instrument2 instrument() {
		return getPlaceholder();
	}

	/** Whether the page trades: the application's trading mode, as the top-level menu's trading item shows and switches it. */
	public veldaren.ToggleState tradingState() {
		return ClientApp.getInstance().getTradingMode();
	}

	public void setRow(int row, Instrument2 instrument) {
		setInstrument(row, instrument);
	}

	/**
	 * The index of the instrument row (not an order row) of the instrument; -1 when none shows it.
	 */
	public int findRow(Instrument2 instrument) {
		MessageSink<?> rows = getRows();
		synchronized (rows) {
			for (int i = 0; i < rows.size(); i++) {
				Object value = rows.get(i);
				if (value instanceof Position && !((Position) value).isOrderRow() && ((Position) value).getInstrument().equals(instrument)) {
					return i;
				}
			}
		}
		return -1;
	}

	/**
	 * Moves the instrument's row to the top; false when no row shows it or it is there already.
	 */
	public boolean moveToTop(Instrument2 instrument) {
		int index = findRow(instrument);
		if (index <= 0) {
			return false;
		}
		MessageSink rows = getRows();
		synchronized (rows) {
			Object row = rows.get(index);
			rows.remove(row);
			rows.add(0, row);
		}
		fireTableDataChanged();
		return true;
	}

	/**
	 * Swaps the rows of the two instruments; false when either has no row.
	 */
	public boolean swapRows(Instrument2 first, Instrument2 second) {
		int a = findRow(first);
		int b = findRow(second);
		if (a < 0 || b < 0) {
			return false;
		}
		Position rowA = getPosition(a);
		Position rowB = getPosition(b);
		rowA.setInstrument(second);
		rowB.setInstrument(first);
		fireTableRowsUpdated(Math.min(a, b), Math.max(a, b));
		return true;
	}

	/**
	 * Whether any row is an order row.
	 */
	public boolean hasOrders() {
		for (Position row : allPositions()) {
			if (row.isOrderRow()) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Whether the page only shows its rows; subclasses that take no orders say so.
	 */
	public boolean isDisplayOnly() {
		return false;
	}

	/**
	 * Whether orders are traded from the page: every page that is not display-only.
	 */
	public boolean isTrading() {
		return !isDisplayOnly();
	}

	/**
	 * Whether an order of the page was changed and not sent yet.
	 */
	public boolean hasChanges() {
		for (Position row : allPositions()) {
			OpenOrder order = row.getOrder();
			if (order != null && order.isModified()) {
				return true;
			}
		}
		return false;
	}

	/**
	 * The kind of page that selections are made in, which the popup menus read: a pending page,
	 * a trading page, or a page that does not trade.
	 */
	public Context getContext() {
		if (canDrop() != null) {
			return Context.PENDING_PAGE;
		}
		return isTrading() ? Context.UNKNOWN : Context.NON_TRADING_PAGE;
	}

	/**
	 * The kind of pending orders that the page takes when orders are dropped on it; null for a
	 * page that takes none.
	 */
	public PendingType canDrop() {
		return null;
	}

	/**
	 * The id of the column the rows are sorted by; NONE while unsorted.
	 */
	public int getSortColumnId() {
		return sortColumnId;
	}

	public boolean isSortAscending() {
		return sortAscending;
	}

	public void setSort(int columnId, boolean ascending) {
		this.sortColumnId = columnId;
		this.sortAscending = ascending;
	}

	/** The same as getSortColumnId. */
	public int getSortColumn() {
		return sortColumnId;
	}

	public void setSortColumn(int columnId) {
		this.sortColumnId = columnId;
		applySort();
	}

	public void setSortAscending(boolean ascending) {
		this.sortAscending = ascending;
		applySort();
	}

	/** The sort model follows the sort column and direction, and the column shows the sort. */
	private void applySort() {
		jcolumn.sort.SortModel model = getSortModel();
		if (model != null) {
			model.setColumn(layout == null || sortColumnId == NONE ? null : layout.findColumn(sortColumnId),
					sortAscending ? jcolumn.sort.SortDirection.ASCENDING : jcolumn.sort.SortDirection.DESCENDING);
		}
		updateSortIndicator(true);
	}

	/**
	 * Whether the page keeps updating its rows continuously (a portfolio page's mode).
	 */
	public boolean isContinuous() {
		return continuousMode;
	}

	public boolean isContinuousMode() {
		return continuousMode;
	}

	public void setContinuousMode(boolean continuousMode) {
		this.continuousMode = continuousMode;
	}

	/**
	 * The summary (total) rows sum the rows again: the table repaints.
	 */
	public void updateSummaries() {
		fireTableDataChanged();
	}

	/**
	 * One column for each column of the layout; none without a layout.
	 */
	@Override
	public int getColumnCount() {
		return layout == null ? 0 : layout.getColumnKeys().length;
	}

	/** The layout's column at the index, market data columns first (getColumnCount). */
	@Override
	public jtable.basic.IColumn getColumnAt(int column, int row) {
		return layout == null ? super.getColumnAt(column, row) : layout.getAllColumns().get(column);
	}

	/**
	 * The row at the index, or null outside the rows.
	 */
	public Position getPosition(int row) {
		MessageSink<?> rows = getRows();
		synchronized (rows) {
			Object value = row >= 0 && row < rows.size() ? rows.get(row) : null;
			return value instanceof Position ? (Position) value : null;
		}
	}

	public Position getRow(int row) {
		return getPosition(row);
	}

	public Position rowAt(int row) {
		return getPosition(row);
	}

	public Position getRowAt(int row) {
		return getPosition(row);
	}

	public Position row(int row) {
		return getPosition(row);
	}

	/**
	 * The row of the cell; every cell of a row belongs to that row's Position.
	 */
	public Position rowForCell(int row, int column) {
		return getPosition(row);
	}

	/**
	 * The rows selected in the table that shows the model; none without a table.
	 */
	public Position[] selectedPositions() {
		CustomTable table = getTable();
		if (table == null) {
			return new Position[0];
		}
		List<Position> selected = new ArrayList<Position>();
		for (int viewRow : table.getSelectedRows()) {
			Position row = getPosition(table.convertRowIndexToModel(viewRow));
			if (row != null) {
				selected.add(row);
			}
		}
		return selected.toArray(new Position[selected.size()]);
	}

	/**
	 * Whether the row is selected in the table that shows the model.
	 */
	public boolean isHighlighted(Position position) {
		return Arrays.asList(selectedPositions()).contains(position);
	}

	/**
	 * Selects the instrument's row in the table that shows the model and scrolls it into view;
	 * nothing happens when no row shows it.
	 */
	public void selectInstrument(Instrument2 instrument) {
		CustomTable table = getTable();
		int row = findRow(instrument);
		if (table == null || row < 0) {
			return;
		}
		int viewRow = table.convertRowIndexToView(row);
		table.getSelectionModel().setSelectionInterval(viewRow, viewRow);
		table.scrollRectToVisible(table.getCellRect(viewRow, 0, true));
	}

	public Position getPositionAt(int row) {
		return getPosition(row);
	}

	public Position[] getPositions() {
		List<Position> positions = allPositions();
		return positions.toArray(new Position[positions.size()]);
	}

	public Position[] copyRows() {
		return getPositions();
	}

	public List<Position> allPositions() {
		MessageSink<?> rows = getRows();
		synchronized (rows) {
			List<Position> positions = new ArrayList<Position>();
			for (Object value : rows) {
				if (value instanceof Position) {
					positions.add((Position) value);
				}
			}
			return positions;
		}
	}

	/**
	 * The index of the row with the given Position id; with children, a child row's id gives the
	 * index of its parent row. -1 when no row has it.
	 */
	public int indexOf(int positionId, boolean children) {
		MessageSink<?> rows = getRows();
		synchronized (rows) {
			for (int i = 0; i < rows.size(); i++) {
				Object value = rows.get(i);
				if (!(value instanceof Position)) {
					continue;
				}
				Position row = (Position) value;
				if (row.getId() == positionId) {
					return i;
				}
				if (children) {
					for (Position child : row.getChildren()) {
						if (child.getId() == positionId) {
							return i;
						}
					}
				}
			}
		}
		return -1;
	}

	/**
	 * The rows, in table order.
	 */
	public List<Position> rows() {
		return allPositions();
	}

	/**
	 * The order rows whose order passes the filter.
	 */
	public List<Position> rows(OrderFilter filter) {
		List<Position> result = new ArrayList<Position>();
		MessageSink<?> rows = getRows();
		synchronized (rows) {
			for (Object value : rows) {
				if (!(value instanceof Position)) {
					continue;
				}
				Position row = (Position) value;
				if (row.isOrderRow() && filter.comply(row.getOrder())) {
					result.add(row);
				}
			}
		}
		return result;
	}

	public int indexOf(int positionId) {
		return indexOf(positionId, false);
	}

	/**
	 * Puts the instrument in the row at the index; with fire, the table repaints the row.
	 */
	public void updateInstrument(int row, Instrument2 instrument, boolean fire) {
		Position position = getPosition(row);
		if (position == null) {
			return;
		}
		position.setInstrument(instrument);
		if (fire) {
			fireTableRowsUpdated(row, row);
		}
	}

	public void setInstrument(int row, Instrument2 instrument) {
		updateInstrument(row, instrument, true);
	}

	/**
	 * Adds a Position that was made elsewhere, unless the page holds it already.
	 */
	public void handlePosition(Position position) {
		if (findPositionRow(position) < 0) {
			addRow(position);
		}
	}

	/**
	 * Inserts the row at the index (at the end for an index past the rows); addRow() comes here.
	 */
	@Override
	public int insertRow(Object row, int index) {
		int at;
		MessageSink<?> rows = getRows();
		synchronized (rows) {
			at = super.insertRow(row, index < 0 || index > rows.size() ? rows.size() : index);
		}
		fireTableRowsInserted(at, at);
		return at;
	}

	/**
	 * The row node that a one-row page (a question's preview) shows: it becomes the first row.
	 */
	public void setHandler(PositionRowNode handler) {
		insertRow(handler, 0);
	}

	public int findPositionRow(Position position) {
		MessageSink<?> rows = getRows();
		synchronized (rows) {
			return rows.indexOf(position);
		}
	}

	public boolean isParentRow(Position position) {
		return position != null && position.isParent();
	}

	/**
	 * Adds a row for the instrument unless one shows it already.
	 */
	public void addInstrument(Instrument2 instrument) {
		if (!contains(instrument)) {
			addRow(new Position(instrument, null));
		}
	}

	/**
	 * Adds a row for the instrument right after the row of the anchor, or at the end when the
	 * anchor has no row.
	 */
	public void insertAfter(Instrument2 anchor, Instrument2 instrument) {
		int index;
		MessageSink<?> rows = getRows();
		synchronized (rows) {
			index = rows.size();
			for (int i = 0; i < rows.size(); i++) {
				Object value = rows.get(i);
				if (value instanceof Position && ((Position) value).getOrder() == null && ((Position) value).getInstrument().equals(anchor)) {
					index = i + 1;
					break;
				}
			}
		}
		insertRow(new Position(instrument, null), index);
	}

	/**
	 * Whether an instrument row (not an order row) shows the instrument.
	 */
	public boolean contains(Instrument2 instrument) {
		MessageSink<?> rows = getRows();
		synchronized (rows) {
			for (Object value : rows) {
				if (!(value instanceof Position)) {
					continue;
				}
				Position row = (Position) value;
				if (!row.isOrderRow() && row.getInstrument().equals(instrument)) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Whether the model shows the instrument in a row of its own.
	 */
	public boolean handles(Instrument2 instrument) {
		return contains(instrument);
	}

	/**
	 * Adds a row for the instrument (an underlyer's leg or definition) right after the underlyer's
	 * row.
	 */
	public void addUnderlyer(Instrument2 underlyer, Instrument2 instrument) {
		insertAfter(underlyer, instrument);
	}

	public boolean containsInstrument(Instrument2 instrument) {
		return contains(instrument);
	}

	public boolean containsOrder(OpenOrder order) {
		MessageSink<?> rows = getRows();
		synchronized (rows) {
			for (Object value : rows) {
				if (!(value instanceof Position)) {
					continue;
				}
				Position row = (Position) value;
				if (row.getOrder() == order) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Puts back rows that were copied with copyRows().
	 */
	public void restoreRows(Position[] saved) {
		MessageSink<?> rows = getRows();
		synchronized (rows) {
			rows.clear();
			for (Position row : saved) {
				rows.add(rows.size(), row);
			}
		}
		fireTableDataChanged();
	}

	@Override
	public void clearRows() {
		MessageSink<?> rows = getRows();
		synchronized (rows) {
			super.clearRows();
		}
		fireTableDataChanged();
	}

	/**
	 * Repaints the row of the given Position.
	 */
	@Override
	protected void refreshRow(Object row) {
		int index = row instanceof Position ? findPositionRow((Position) row) : -1;
		if (index >= 0) {
			fireTableRowsUpdated(index, index);
		}
	}

	public void refreshRow(Position row) {
		refreshRow((Object) row);
	}

	public void fireEntriesChanged() {
		fireTableDataChanged();
	}

	/**
	 * Called once the rows have all arrived.
	 */
	public void completeLoad() {
		loaded = true;
		fireTableDataChanged();
	}

	public boolean isLoaded() {
		return loaded;
	}

	public boolean isDisposed() {
		return disposed;
	}

	/**
	 * Drops the rows; the table is closed.
	 */
	@Override
	public void destroy() {
		disposed = true;
		MessageSink<?> rows = getRows();
		synchronized (rows) {
			for (Object value : rows) {
				if (!(value instanceof Position)) {
					continue;
				}
				Position row = (Position) value;
				row.destroy();
			}
			rows.clear();
		}
		super.destroy();
	}

	/** The page settings of the model (page popups, underlyer rows), read from its own layout. */
	public jclient.page.PageSettings settings() {
		return new jclient.page.PageSettings(this);
	}

	/** The panels that the page shows beside its rows (PendingPageContent). */
	public static class PageManager {
		private volatile boolean ordersPanel;

		/** Whether the page shows its orders panel. */
		public boolean isOrdersPanel() {
			return ordersPanel;
		}

		public void setOrdersPanel(boolean ordersPanel) {
			this.ordersPanel = ordersPanel;
		}
	}

	private final PageManager pageManager = new PageManager();

	public PageManager getPageManager() {
		return pageManager;
	}

	/*
	 * What the page offers its table. A page that differs (the option exercise page)
	 * overrides these.
	 */

	/** The client the page runs in. */
	public static ClientApp getClientApp() {
		return ClientApp.getInstance();
	}

	public boolean isSelectable() {
		return true;
	}

	public boolean isGroupable() {
		return getParentModel() == null;
	}

	public boolean isCollapsible() {
		return isGroupable();
	}

	public boolean isShowingTotals() {
		return false;
	}

	/** Columns the page adds beside those of its layout. */
	public int getExtraColumnCount() {
		return 0;
	}

	public boolean isReadOnly() {
		return isDisplayOnly();
	}

	public belvalio.ShowOrderType getShowOrderType() {
		return belvalio.ShowOrderType.SHOW_ALL_ORDERS;
	}

	public boolean isShowingHeader() {
		return isHeaderVisible();
	}

	protected boolean isHeaderVisible() {
		return true;
	}

	public boolean isRowSelectable() {
		return isSelectable();
	}

	public boolean isSortingEnabled() {
		return true;
	}

	/** The accounts whose rows the page takes; null takes those of every account. */
	public jalrotor.AccountTarget getAccountFilter() {
		return null;
	}

	/** The column id the page sorts by when none was chosen. */
	public int getDefaultSortOrder() {
		return getSortColumnId();
	}

	public boolean canEditRow(OpenOrder order) {
		return order != null && !isReadOnly();
	}

	public boolean canDeleteRow(OpenOrder order) {
		return canEditRow(order);
	}

	public boolean canSelectContract(Instrument2 instrument) {
		return instrument != null && isSelectable();
	}

	public boolean isAutoResize() {
		return true;
	}

	/** Draws the page's rows in a form of its own; null uses the columns' renderers. */
	public jclient.page.RowRenderer getRowRenderer() {
		return null;
	}

	/** The selection that the hotkeys act on. */
	public Context getHotkeyContext() {
		return getContext();
	}

	public boolean isCompact() {
		return useSmallLook();
	}

	/** The page changed: the renderer (when summarizing) is handed on to the callback. */
	protected void onPageChanged(jutils.Consumer2<jclient.page.RowRenderer> cb, boolean summarize) {
		fireTableDataChanged();
	}

	/** An order of the page changed: its rows are repainted. */
	public void onOrderUpdated(OpenOrder order) {
		for (Position row : rows()) {
			if (row.getOrder() == order) {
				refreshRow(row);
			}
		}
	}

	public boolean supportsRowType(Class<? extends Position> rowType) {
		return Position.class.isAssignableFrom(rowType);
	}

	private volatile boolean autoScroll;

	public void setAutoScroll(boolean autoScroll) {
		this.autoScroll = autoScroll;
	}

	public boolean isAutoScroll() {
		return autoScroll;
	}

	/** The contracts of the page were subscribed or released: their rows are repainted. */
	public void onContractsChanged(java.util.Collection<Instrument2> contracts, boolean isSubscribed) {
		for (Instrument2 contract : contracts) {
			int row = findRow(contract);
			if (row >= 0) {
				fireTableRowsUpdated(row, row);
			}
		}
	}

	/** The tooltip of the cell under the mouse in the given row. */
	public String getToolTipText(javax.swing.JTable table, int rowIndex, java.awt.event.MouseEvent evt) {
		int column = evt == null ? -1 : table.convertColumnIndexToModel(table.columnAtPoint(evt.getPoint()));
		return column < 0 ? null : getToolTipText(rowIndex, column, evt);
	}

	/** The model index of a view column of the page's table, -1 when there is none. */
	public int columnIndexAt(int viewColumn) {
		CustomTable table = getTable();
		return table == null || viewColumn < 0 || viewColumn >= table.getColumnCount() ? -1
				: table.convertColumnIndexToModel(viewColumn);
	}

	public int findRowIndex(Instrument2 instrument) {
		return findRow(instrument);
	}

	protected boolean isFilterable() {
		return true;
	}

	/** Whether the row of the search result is among the page's rows. */
	protected boolean matchesSearchResult(portfolio.QueuedPortfolioChange searchResult) {
		return searchResult != null;
	}

	/** Sorts the rows with the comparator (fires no table event). */
	public void sort(java.util.Comparator comparator) {
		sortRows(comparator);
	}

	/** The rows the page called sorted: the table repaints them. */
	protected void onPageSorted() {
		fireTableDataChanged();
	}

	/** Adds the page's rows, in their order, to the list. */
	public void copyRowsTo(RowList list) {
		MessageSink<?> rows = getRows();
		synchronized (rows) {
			for (Object value : rows) {
				if (value instanceof Position) {
					list.add((Position) value);
				}
			}
		}
	}

	public Position[] getSelectedRows() {
		return selectedPositions();
	}

	/** Selects again the rows that getSelectedRows() returned (those still on the page). */
	public void restoreSelection(Position[] selected) {
		CustomTable table = getTable();
		if (table == null || selected == null) {
			return;
		}
		table.clearSelection();
		for (Position row : selected) {
			int index = findPositionRow(row);
			if (index >= 0 && index < table.getRowCount()) {
				int viewRow = table.convertRowIndexToView(index);
				table.addRowSelectionInterval(viewRow, viewRow);
			}
		}
	}

	/** The page makes no changes to its rows once it is closed. */
	public boolean isSuspended() {
		return isDisposed();
	}

	/** Whether the page's table is on screen. */
	public boolean isDisplayed() {
		CustomTable table = getTable();
		return table != null && table.isShowing();
	}

	/** The same as isDisplayed. */
	public boolean isShowing() {
		return isDisplayed();
	}

	/** The row being edited in the page's table, -1 when none. */
	public int getEditingRow() {
		CustomTable table = getTable();
		return table == null ? -1 : table.getEditingRow();
	}

	public void updateRow(Position row) {
		refreshRow(row);
	}

	/** The index of the row among the page's rows, -1 if it is not one. */
	@Override
	public int indexOf(Object row) {
		return rowIndexOf(row);
	}

	/** Starts the data of every row of the page. */
	public void subscribe() {
		for (Position row : rows()) {
			if (row instanceof RowBase) {
				((RowBase) row).subscribe();
			}
		}
	}

	/** Stops the data of every row of the page. */
	public void unsubscribe() {
		for (Position row : rows()) {
			if (row instanceof RowBase) {
				((RowBase) row).unsubscribe();
			}
		}
	}


	// the hooks and the state that the activity monitor's portfolio takes over

	/** The changes of the portfolio being applied to the rows, and how many were applied. */
	public static class ChangeTracker {
		private final java.util.Map<Object, portfolio.PortfolioChangeEvent.EventType> pending = new java.util.IdentityHashMap<Object, portfolio.PortfolioChangeEvent.EventType>();
		private int applied;

		public synchronized void beforeChange(portfolio.PortfolioChangeEvent.EventType type, Object record) {
			pending.put(record, type);
		}

		public synchronized void afterChange(portfolio.PortfolioChangeEvent.EventType type, Object record) {
			if (pending.remove(record) != null) {
				applied++;
			}
		}

		/** How many changes were applied to the rows. */
		public synchronized int getAppliedCount() {
			return applied;
		}
	}

	/** The columns of the layout by id, and the ones the rows are sorted by. */
	public class ColumnModel {
		public jcolumn.Column getColumnById(int id) {
			return layout == null ? null : layout.findColumn(id);
		}

		/** The model index of the column with the id: its place among the layout's columns, -1 when not shown. */
		public int modelIndex(int id) {
			int[] keys = layout == null ? new int[0] : layout.getColumnKeys();
			for (int i = 0; i < keys.length; i++) {
				if (keys[i] == id) {
					return i;
				}
			}
			return -1;
		}

		public java.util.List<Integer> getSortedColumns() {
			return sortColumnId == NONE ? java.util.Collections.<Integer>emptyList() : java.util.Collections.singletonList(Integer.valueOf(sortColumnId));
		}
	}

	/** How the table is kept: persistent options are saved with the layout. */
	public static class TableOptions {
		private volatile boolean persistent;

		public boolean isPersistent() {
			return persistent;
		}

		public void setPersistent(boolean persistent) {
			this.persistent = persistent;
		}
	}

	private final ChangeTracker changeTracker = new ChangeTracker();
	private final ColumnModel columnModel = new ColumnModel();
	private final TableOptions tableOptions = new TableOptions();
	private volatile jcolumn.sort.SortModel sortModel;
	private volatile jtable.row.ToggleSelectionModel toggleSelection;

	public ChangeTracker getChangeTracker() {
		return changeTracker;
	}

	public ColumnModel getColumnModel() {
		return columnModel;
	}

	/** The model of the page's table: this one. */
	public PositionModel tableModel() {
		return this;
	}

	/** The columns of the layout (getColumnModel). */
	public ColumnModel columns() {
		return columnModel;
	}

	public TableOptions getTableOptions() {
		return tableOptions;
	}

	/** The sort model of the rows, made by createSortModel on first use. */
	public jcolumn.sort.SortModel getSortModel() {
		if (sortModel == null) {
			sortModel = createSortModel(null);
		}
		return sortModel;
	}

	public jcolumn.sort.SortModel createSortModel(jtable.basic.TableColumnInfo column) {
		return new jcolumn.sort.SortModel();
	}

	/** The direction the rows are sorted in. */
	public jcolumn.sort.SortDirection getSortState() {
		return sortAscending ? jcolumn.sort.SortDirection.ASCENDING : jcolumn.sort.SortDirection.DESCENDING;
	}

	public boolean isReverseSort() {
		return !sortAscending;
	}

	/** Shows the sort in the sort column's header. */
	protected void updateSortIndicator(boolean updateColumn) {
		jcolumn.Column column = columnModel.getColumnById(sortColumnId);
		if (column instanceof jcolumn.sort.SortableColumn) {
			jcolumn.sort.SortIndicators.showSort(getSortState(), (jcolumn.sort.SortableColumn) column, sortAscending, true);
		}
	}

	/** The check box selection of the rows; null when the rows have none. */
	public jtable.row.ToggleSelectionModel getToggleSelection() {
		return toggleSelection;
	}

	public void setToggleSelection(jtable.row.ToggleSelectionModel toggleSelection) {
		this.toggleSelection = toggleSelection;
	}

	public boolean isActivityMonitorModel() {
		return false;
	}

	protected boolean isGroupingEnabled() {
		return false;
	}

	/** Called when the grouping of the rows changed: the table shows them anew. */
	public void groupingChanged() {
		fireTableDataChanged();
	}

	/** Whether the page is in use: its table is on screen. */
	public boolean isActive() {
		return isShowing();
	}

	public boolean usesClassicColumns() {
		return true;
	}

	public boolean canReorderRows() {
		return !isReadOnly();
	}

	public boolean canEditRows() {
		return !isReadOnly();
	}

	public boolean canDeleteRows() {
		return !isReadOnly();
	}

	public boolean canExpandRows() {
		return true;
	}

	/** Whether the page shows the order: one of an instrument it shows. */
	public boolean acceptsOrder(OpenOrder openOrder) {
		return openOrder != null && handles(openOrder.getInstrument());
	}

	public boolean isPerformanceView() {
		return false;
	}

	public boolean isSortable() {
		return isSortingEnabled();
	}

	/** The id of the window that shows the page. */
	public int getHostId() {
		ClientApp app = app();
		return app == null ? 0 : app.windows().idOf(this);
	}

	/** Whether a portfolio change is applied to the rows: not once the page is closed. */
	protected boolean acceptsEvent(portfolio.PortfolioChange event) {
		return !isDisposed();
	}

	/** Stops the data of the rows while the page is not shown. */
	public void suspend() {
		unsubscribe();
	}

	/** The inset of a row of the tree. */
	public int getInset(jtable.rowitem.TableRow row) {
		return row.getInset();
	}

	/** Whether the cell takes the row's striped background: not a selected cell. */
	protected boolean useCustomBackground(java.awt.Component renderer, Position pos, int row, int col, boolean isSelected) {
		return !isSelected && pos != null;
	}

	/** Styles a rendered cell of the row: unselected rows are striped. */
	public void customizeRenderer(javax.swing.JTable table, java.awt.Component rendererComp, Position pos, jcolumn.Column col,
			int row, int column, boolean isSelected, boolean caller) {
		if (useCustomBackground(rendererComp, pos, row, column, isSelected)) {
			rendererComp.setBackground(row % 2 == 0 ? table.getBackground() : getAlternateColor(table.getBackground()));
		}
	}

	/** Shows the row anew. */
	protected void updateNode(Object node) {
		refreshRow(node);
	}

	/** Shows the group row and its totals anew. */
	public void refreshGroup(Position group) {
		updateNode(group);
	}

	/** Takes the rows under the node out of the rows. */
	public void removeChildren(PositionRowNode node) {
		for (Position child : new ArrayList<Position>(node.getChildren())) {
			getRowModel().remove(child);
			node.removeChild(child);
		}
	}

	/** The totals are summed again. */
	public void resetTotals() {
		updateSummaries();
	}

	/**
	 * A page that keeps its rows in a row model of its own shows the rows of that model that are
	 * not hidden, in its order.
	 */
	@Override
	public void fireTableDataChanged() {
		jtable.basic.RowCollection model = rowModel;
		MessageSink rows = getRows();
		if (model != null && rows != null && model != rows) {
			synchronized (rows) {
				rows.clear();
				for (Object row : model) {
					if (!(row instanceof Position) || !((Position) row).isHidden()) {
						rows.add(row);
					}
				}
			}
		}
		super.fireTableDataChanged();
	}

	/** Shows the rows of the row model, sorted when a column is sorted. */
	public void loadRows() {
		fireTableDataChanged();
		onRowsChanged(getRowModel());
		super.fireTableDataChanged();
		onRowsLoaded();
	}

	/** Called when the rows changed: the sort of the rows is applied again. */
	public void onRowsChanged(jtable.basic.RowCollection rows) {
		jcolumn.sort.SortModel model = getSortModel();
		java.util.Comparator comparator = model == null ? null : model.getComparator();
		if (comparator != null) {
			sort(comparator);
		}
	}

	/** Called once the rows are loaded. */
	public void onRowsLoaded() {
		loaded = true;
	}

	/** The page's settings: its layout config (one of its own when it was made with none). */
	public LayoutConfig getPageConfig() {
		return config != null ? config : ownConfig;
	}

	private final LayoutConfig ownConfig = new LayoutConfig(false, false);

	private final talrenex.history.OrderHistory history = new talrenex.history.OrderHistory();

	/** The completed orders that the page shows. */
	public talrenex.history.History getHistoryOwner() {
		return history;
	}

	/** Whether the page takes the rows of the account: the account it shows. */
	public boolean containsAccount(jalrotor.def.AccountSpec account) {
		return account != null && account.equals(account());
	}

	/** The rows selected in the table that shows the model (selectedPositions). */
	public Position[] getSelection() {
		return selectedPositions();
	}

	/** Selects the row at the index in the table that shows the model and scrolls it into view. */
	public void selectRow(int row) {
		CustomTable table = getTable();
		if (table == null || row < 0 || row >= getRowCount()) {
			return;
		}
		int viewRow = table.convertRowIndexToView(row);
		table.getSelectionModel().setSelectionInterval(viewRow, viewRow);
		table.scrollRectToVisible(table.getCellRect(viewRow, 0, true));
	}

	/** The entries under the page's grouped rows, by the key of the row's instrument. */
	private final java.util.Map<String, PositionEntry> entries = new java.util.concurrent.ConcurrentHashMap<String, PositionEntry>();

	public boolean isGrouped() {
		return getPageConfig().isGrouped();
	}

	public boolean isExpandedView() {
		return getPageConfig().isExpandedView();
	}

	public boolean isAggregated() {
		return getPageConfig().isAggregated();
	}

	/** The model whose settings the page follows: its parent's, else its own. */
	public PositionModel owner() {
		return parentModel != null ? parentModel : this;
	}

	/** The entry under the grouped row of the instrument with the key; null when none was made. */
	public PositionEntry findEntry(String key) {
		return key == null ? null : entries.get(key);
	}

	/** The entry under the grouped row of the instrument, made (for the page's account) on first use. */
	public PositionEntry createEntry(String key, Instrument2 instrument) {
		if (key == null) {
			return null;
		}
		return entries.computeIfAbsent(key, k -> createChildRow(account().getAccount()));
	}

	/** A child row of the page: the entry of the account with the name. */
	public PositionEntry createChildRow(String name) {
		return new PositionEntryItem(this, name);
	}

	private volatile HeaderStyle headerStyle = HeaderStyle.SINGLE_ROW;

	/** How the page's table draws its column headers (as LayoutModel's): one row unless set. */
	public HeaderStyle headerStyle() {
		return headerStyle;
	}

	public void setHeaderStyle(HeaderStyle headerStyle) {
		this.headerStyle = headerStyle;
	}

	// whether the page's data is started
	/** Whether the page's data is started: one of its rows is subscribed. */
	public boolean isSubscribed() {
		for (Position row : rows()) {
			if (row instanceof RowBase && ((RowBase) row).isActive()) {
				return true;
			}
		}
		return false;
	}

	// The security type of the page's current row (the first selected one); UNKNOWN when none is selected.
	public jfix.SecurityType getSecurityType() {
		Position[] selected = getSelectedRows();
		if (selected.length == 0 || selected[0].getInstrument() == null || selected[0].getInstrument().getSecType() == null) {
			return jfix.SecurityType.UNKNOWN;
		}
		return selected[0].getInstrument().getSecType();
	}

	/** The page the rows are shown on: the model is that page. */
	public trader.tab.ActivePage getPage() {
		return this;
	}

	/** Puts a row node of the instrument's position, described by the label, at the index (the scanner page's portfolio sections). */
	public PositionRowNode insertPositionRow(int index, Instrument2 instrument, String label) {
		PositionRowNode row = new PositionRowNode(this);
		row.setContract(instrument);
		row.setDescription(label);
		insertRow(row, index);
		return row;
	}

	// (popup) the page fills an order from its selected row (PermTicketOrderAction)
	/**
	 * Puts the creator's side, size, type and prices into an order on the contract of the first
	 * selected row (an order on no contract when no row is selected), and hands it to the creator.
	 */
	public void fillOrder(OrderCreator creator) {
		Position[] selected = selectedPositions();
		Instrument2 contract = selected.length > 0 ? selected[0].getInstrument() : null;
		OpenOrder order = new OpenOrder(0, contract, creator.getAction(), creator.getQuantity(), creator.getOrderType(), null);
		order.setLimitPrice(creator.getLimitPrice());
		order.setAuxPrice(creator.getAuxPrice());
		creator.setOrder(order);
	}

	// (contract search) the order line of the row at the index; with create, a new empty line at
	// the end of the page when there is no row at the index
	public IOrder getOrder(int row, boolean create) {
		Position position = getPosition(row);
		if (position == null && create) {
			position = new RowBase(this);
			addRow(position);
		}
		return position;
	}

	/** The pixels that a row gets over the height of its font. */
	public int getRowPadding() {
		return isCompact() ? 0 : 2;
	}

	/** Whether the rows can be dragged out of the page (to another page or window). */
	public boolean isDraggable() {
		return !isDisplayOnly();
	}

	/** The size of the font the page's rows are drawn in. */
	public int getFontSize() {
		CustomTable shown = getTable();
		return shown == null ? feature.font.FontType.GLOBAL.font().getSize() : shown.getFont().getSize();
	}

	/**
	 * The row of the key (its index in the page); with nearest, the last row for a key past the end.
	 * Null when there is none.
	 */
	public Position find(int rowKey, boolean nearest) {
		int count = getRowCount();
		if (rowKey >= 0 && rowKey < count) {
			return getRow(rowKey);
		}
		return nearest && count > 0 && rowKey >= count ? getRow(count - 1) : null;
	}

	// (rapid) whether the model is the order blotter's, whose new orders take the ticket settings
	private boolean blotter;

	public boolean isBlotter() {
		return blotter;
	}

	public void setBlotter(boolean blotter) {
		this.blotter = blotter;
	}

	// (rapid) the colours and order defaults that an order entry over the model shows
	private final Style style = new Style(this);

	public Style getStyle() {
		return style;
	}

	/** The colours of the model's quotes and fields, from its layout, and the defaults of a new order. */
	public static class Style {
		private final PositionModel model;
		private final EntryDefaults orderDefaults = new EntryDefaults();

		Style(PositionModel model) {
			this.model = model;
		}

		/** The colour of a price that ticked up: the layout's up colour, the default colour without a layout. */
		public java.awt.Color getUpTickColor() {
			return model.getLayout() == null ? getDefaultColor() : model.getLayout().getUpColor();
		}

		public java.awt.Color getDefaultColor() {
			return model.getLayout() == null ? trader.common.ComponentFactory.getDefaultColor() : model.getLayout().getTextColor();
		}

		public java.awt.Color getReadOnlyBackground() {
			return trader.common.ComponentFactory.getReadOnlyBackground();
		}

		public EntryDefaults getOrderDefaults() {
			return orderDefaults;
		}
	}

	/** What a new order over the model starts with: its quantity, exchange and currency. */
	public static class EntryDefaults {
		private int quantity;
		private String exchange = "SMART";
		private String currency = "USD";

		public int getQuantity() {
			return quantity;
		}

		public void setQuantity(int quantity) {
			this.quantity = quantity;
		}

		public String getExchange() {
			return exchange;
		}

		public void setExchange(String exchange) {
			this.exchange = exchange;
		}

		public String getCurrency() {
			return currency;
		}

		public void setCurrency(String currency) {
			this.currency = currency;
		}
	}

	// the accounts the page shows, as its title names them: EMPTY for every account
	public jalrotor.AccountTarget target() {
		jalrotor.AccountTarget filter = getAccountFilter();
		return filter != null ? filter : jalrotor.AccountTarget.EMPTY;
	}
}
