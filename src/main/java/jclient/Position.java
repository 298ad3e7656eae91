package jclient;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * A row of a position or order table: the instrument it shows and, for an order row, the order.
 * Rows nest: a parent row (a combo, a group) holds its child rows.
 */
public class Position extends jtable.rowitem.RowItem implements feature.combo.position.ComboPositionHolder, IOrder
{
	private static final AtomicInteger s_nextId = new AtomicInteger(1);

	private final int id = s_nextId.getAndIncrement();
	private volatile Instrument2 instrument;
	private final OpenOrder order;
	private final List<Position> children = new ArrayList<Position>();
	private Position parent;
	private volatile boolean selected;
	private volatile boolean hidden;
	private volatile int topDataPriority;
	private volatile RowContractChangeState changeState = RowContractChangeState.NONE;
	private volatile jtable.basic.BranchFlags<Position> branch;
	private volatile feature.combo.position.ComboPositionAggregation aggregation = feature.combo.position.ComboPositionAggregation.NONE;

	/**
	 * An empty row, a placeholder until data arrives.
	 */
	public Position() {
		this(Instrument2.NONE, null);
	}

	/**
	 * A row of the instrument; with an order, an order row of that order.
	 */
	public Position(Instrument2 instrument, OpenOrder order) {
		this.instrument = Instrument2.nonNull(instrument != null || order == null ? instrument : order.getInstrument());
		this.order = order;
	}

	/**
	 * The row's id, unique in the application: it finds the row again after the rows change.
	 */
	public int getId() {
		return id;
	}

	public Instrument2 getInstrument() {
		return instrument;
	}

	/**
	 * Puts another instrument in the row (its definition arrived); the row keeps its id.
	 */
	public void setInstrument(Instrument2 instrument) {
		this.instrument = Instrument2.nonNull(instrument);
	}

	public Instrument2 instrument() {
		return instrument;
	}

	public Instrument2 getContract() {
		return instrument;
	}

	public Instrument2 contract() {
		return instrument;
	}

	/** The contract's details (the instrument), for callers that format by its rules. */
	public Instrument2 contractDetails() {
		return instrument;
	}

	public RowContractChangeState getChangeState() {
		return changeState;
	}

	/**
	 * Marks the row while its contract is being changed (CHANGE_STARTED), or no longer (NONE).
	 */
	public void setChangeState(RowContractChangeState changeState) {
		this.changeState = changeState;
	}

	/**
	 * The request whose data the row shows: the one for its instrument, DEFAULT for a row without
	 * instrument.
	 */
	public SymbolRequest request() {
		return Instrument2.isEmpty(instrument) ? SymbolRequest.DEFAULT : new SymbolRequest(instrument);
	}

	/**
	 * Which market data the row shows: none for a row without instrument, frozen (or delayed
	 * frozen) while the instrument's quote is frozen, else regular.
	 */
	public TopView getTopView() {
		return topViewOf(instrument);
	}

	public TopView topView() {
		return getTopView();
	}

	static TopView topViewOf(Instrument2 instrument) {
		if (Instrument2.isEmpty(instrument)) {
			return TopView.NONE;
		}
		OptionQuote quote = instrument.quote();
		if (quote.isFrozen()) {
			return quote.isDelayed() ? TopView.DELAYED_FROZEN : TopView.FROZEN;
		}
		return TopView.REGULAR;
	}

	public OpenOrder getOrder() {
		return order;
	}

	public OpenOrder order() {
		return order;
	}

	public OpenOrder getOpenOrder() {
		return order;
	}

	/**
	 * The trade of a row in a trades table: the order it was made from; null for other rows.
	 */
	public OpenOrder getTrade() {
		return OpenOrder.isEmpty(order) ? null : order;
	}

	/**
	 * The table model that shows the row; null until the row is put in one.
	 */
	public jtable.basic.BranchFlags<Position> getBranch() {
		return branch;
	}

	/** The branch that the row's data stands in (getBranch). */
	public jtable.basic.BranchFlags<Position> rowData() {
		return getBranch();
	}

	/**
	 * Where the row's data comes from: the table model that shows it, unless a row says otherwise.
	 */
	public Object getDataSource() {
		return branch;
	}

	public void setBranch(jtable.basic.BranchFlags<Position> branch) {
		this.branch = branch;
	}

	/**
	 * The row's place among the rows of its table model (an order of legs); -1 outside one.
	 */
	public int getOrderIndex() {
		jtable.basic.BranchFlags<Position> model = branch;
		return model == null ? -1 : model.getRows().indexOf(this);
	}

	/**
	 * How the row's combo legs are valued: NONE, or backed out of the single positions.
	 */
	@Override
	public feature.combo.position.ComboPositionAggregation getAggregation() {
		return aggregation;
	}

	public void setAggregation(feature.combo.position.ComboPositionAggregation aggregation) {
		this.aggregation = aggregation == null ? feature.combo.position.ComboPositionAggregation.NONE : aggregation;
	}

	/**
	 * The row's value in the supplier's column, worked out as a group row totals its rows; null
	 * when the row has none.
	 */
	public Double valueFor(ValueSupplier supplier, boolean byMonth) {
		double value = Row.valueOf(this, supplier, byMonth);
		return Double.isNaN(value) ? null : Double.valueOf(value);
	}

	/**
	 * Whether no order may be attached from this row: it shows no order of its own (a position or
	 * execution row).
	 */
	public boolean blocksAttach() {
		return OpenOrder.isEmpty(order) || order == OpenOrder.POSITION || order == OpenOrder.EXEC_ROW;
	}

	/** The account of the row's order; AccountSpec.NONE for a row without an order. */
	public jalrotor.def.AccountSpec getAccountSpec() {
		return order == null ? jalrotor.def.AccountSpec.NONE : order.getAccountSpec();
	}

	/**
	 * The account of the row's order with the account's share of it: the order's size and side
	 * (a row of a trades table's account data stands for the account's share of the trade).
	 */
	public jalrotor.def.AccountSpec getAccount() {
		return order == null ? getAccountSpec() : getAccountSpec().withShare(order.getQuantity(), !order.isSellSide());
	}

	public boolean isOrderRow() {
		return order != null;
	}

	public boolean isOption() {
		return instrument.isOption();
	}

	public boolean isCombo() {
		return instrument.isCombo();
	}

	/**
	 * A row without instrument and order.
	 */
	public boolean isPlaceholder() {
		return Instrument2.isEmpty(instrument) && order == null;
	}

	public boolean isValid() {
		return !isPlaceholder();
	}

	/**
	 * A row that shows the data of an instrument (group, total and empty rows show none).
	 */
	public boolean isDataRow() {
		return !Instrument2.isEmpty(instrument);
	}

	/**
	 * Adds the row under this one; it leaves its former parent.
	 */
	public void addChild(Position child) {
		if (child.parent != null) {
			child.parent.children.remove(child);
		}
		child.parent = this;
		children.add(child);
	}

	public List<Position> getChildren() {
		return children;
	}

	/** Puts the row under this one at the index among its children; it leaves its former parent. */
	public void addChild(int index, Position child) {
		if (child.parent != null) {
			child.parent.children.remove(child);
		}
		child.parent = this;
		children.add(Math.min(Math.max(index, 0), children.size()), child);
	}

	/** Takes the child out from under this row. */
	public void removeChild(Position child) {
		if (children.remove(child)) {
			child.parent = null;
		}
	}

	/** The row's place in the tree of rows: its parent's node, and the row it stands for. */
	public final class Node implements jtable.row.RowNode, jtable.row.RowNode.Group {
		public Node getParent() {
			return parent == null ? null : parent.node;
		}

		/** The group the row stands in: its parent's node when the parent heads a group; null otherwise. */
		@Override
		public Node getGroup() {
			return parent != null && parent.isGroupHeader() ? parent.node : null;
		}

		/** The name of the group this node heads: the text of its row. */
		@Override
		public String getName() {
			return Position.this.toString();
		}

		public Position getRow() {
			return Position.this;
		}
	}

	private final Node node = new Node();
	private volatile char side = ' ';

	public Node getNode() {
		return node;
	}

	/** The side of the row: its order's, else the position's when the row was made ('B' long, 'S' short, ' ' flat). */
	public char getSide() {
		return order != null ? order.getSide() : side;
	}

	protected void setSide(char side) {
		this.side = side;
	}

	/** Whether the row takes part in sorting: not a total, trailing or group header row. */
	public boolean isRanked() {
		return !isTotalRow() && !isTrailingRow() && !isGroupHeader();
	}

	public Position getParent() {
		return parent;
	}

	public boolean isParent() {
		return !children.isEmpty();
	}

	public boolean isChild() {
		return parent != null;
	}

	/** Whether the row carries the data of a reported trade (a row of the trade reporting monitor). */
	public boolean hasCttData() {
		return false;
	}

	/** The row model that the row was added to, or null while it is in none. */
	public jtable.row.RowModel model() {
		return jtable.row.RowModel.Owners.get(this);
	}

	/**
	 * The rank of the row's top market data requests, as the table that shows the row sets it.
	 */
	public int getTopDataPriority() {
		return topDataPriority;
	}

	public void setTopDataPriority(int topDataPriority) {
		this.topDataPriority = topDataPriority;
	}

	/**
	 * The row's shown values are out of date (a display setting changed): the instrument's quote
	 * is published again, so that the rows that show it take their values anew.
	 */
	public void invalidate() {
		if (!Instrument2.isEmpty(instrument)) {
			instrument.quote().fireUpdate();
		}
	}

	/**
	 * Whether the row shows the instrument; false for a null row.
	 */
	public static boolean matches(Instrument2 instrument, Position position) {
		return position != null && Instrument2.isSame(instrument, position.getInstrument());
	}

	/**
	 * Whether the row has data to show: it shows an instrument. Rows that subscribe to their data
	 * say so once subscribed.
	 */
	public boolean isReady() {
		return isDataRow();
	}

	/**
	 * Whether the row stands alone: it neither holds rows nor hangs under one. False for null.
	 */
	public static boolean isFlat(Position position) {
		return position != null && !position.isParent() && !position.isChild();
	}

	/**
	 * The kind of row, for the tables and sorters that treat kinds apart: 0 for a plain data row.
	 * Subclasses override this or getRowType().
	 */
	public int rowType() {
		return 0;
	}

	public int getRowType() {
		return rowType();
	}

	/**
	 * Whether the row is a node of a tree-shaped page (a PositionRowNode), which can hold child
	 * rows that it builds itself.
	 */
	public boolean isNode() {
		return false;
	}

	/**
	 * Whether the row is a leg of a combo row; leg rows override this.
	 */
	public boolean isLegPosition() {
		return false;
	}

	/**
	 * Whether the row is a securities-lending line; such rows override this.
	 */
	public boolean isSlbPosition() {
		return false;
	}

	/**
	 * Whether the row is a part (a leg) of a combo as its renderers show it.
	 */
	public boolean isComboComponent() {
		return false;
	}

	/**
	 * The icon the row shows in front of its instrument; 0 for none.
	 */
	public int getIconId() {
		return 0;
	}

	public boolean isSelected() {
		return selected;
	}

	public int getRowId() {
		return getId();
	}

	/**
	 * The kind of row as the renderers read it: the row type.
	 */
	public int getRowKind() {
		return getRowType();
	}

	public boolean isHidden() {
		return hidden;
	}

	public void setHidden(boolean hidden) {
		this.hidden = hidden;
	}

	public boolean isVisible() {
		return !hidden;
	}

	/**
	 * Whether the row is a header (a text row above a section); subclasses that are say so.
	 */
	public boolean isHeader() {
		return false;
	}

	public boolean isGroupHeader() {
		return false;
	}

	public boolean isTotalRow() {
		return false;
	}

	public boolean isTrailingRow() {
		return false;
	}

	/**
	 * Whether the row sums other rows (a group or aggregate); subclasses that do say so.
	 */
	public boolean isAggregateRow() {
		return false;
	}

	public boolean isComboRow() {
		return isCombo();
	}

	/**
	 * The key under which the row's quote is kept: its instrument.
	 */
	public Instrument2 getKey() {
		return instrument;
	}

	/**
	 * The instrument the row shows.
	 */
	public Instrument2 getRowInstrument() {
		return instrument;
	}

	/**
	 * Whether the row hangs under a group row.
	 */
	public boolean isGroupMember() {
		return isChild();
	}

	/**
	 * Whether the row's values can be summed in other ways (a combo's legs can be backed out).
	 */
	public boolean supportsAggregation() {
		return isCombo();
	}

	/**
	 * Whether the row holds rows that it can show below it.
	 */
	public boolean isExpandable() {
		return isParent();
	}

	/**
	 * Whether the row's order can still be changed; false for a row without order.
	 */
	public boolean isModifiable() {
		return order != null && order.isModifiable();
	}

	/**
	 * Whether the row's order is open: sent and not done; false for a row without order.
	 */
	public boolean isOpen() {
		return order != null && order.getOrderState().isOpen();
	}

	/**
	 * Shows the row's data again: its quote's listeners (the tables showing it) are told.
	 */
	public void refresh() {
		invalidate();
	}

	public void update() {
		refresh();
	}

	public void recalculate() {
		refresh();
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	/**
	 * Destroyed (-1, see destroy()): takes the row out of its parent and drops its children; the
	 * row is no longer shown.
	 */
	@Override
	public void setRowIndex(int newRowIndex) {
		if (newRowIndex >= 0) {
			return;
		}
		if (parent != null) {
			parent.children.remove(this);
			parent = null;
		}
		for (Position child : children) {
			child.parent = null;
		}
		children.clear();
	}

	public void release() {
		destroy();
	}

	@Override
	public String toString() {
		return order != null ? order.toString() : instrument.toString();
	}

	private volatile Object owner;

	/** What holds the row for its view (an activity view's rows); null for a row held by none. */
	public Object getOwner() {
		return owner;
	}

	public void setOwner(Object owner) {
		this.owner = owner;
	}

	/** The data of the row that shows this position, as its columns read it; null when none. */
	private jtable.row.RowData rowData;

	public jtable.row.RowData getRowData() {
		return rowData;
	}

	public void setRowData(jtable.row.RowData rowData) {
		this.rowData = rowData;
	}

	/** The row's value in the column, by month or as a whole; NaN when the column has none for it. */
	public double getDouble(jcolumn.SectionPositionColumn column, boolean byMonth) {
		return this instanceof RowBase ? column.rowValue((RowBase) this, byMonth) : column.getNumericValue(this);
	}

	/** The second instrument that a SecondaryInstrumentColumn shows for the row; none unless a row has one. */
	public Instrument2 getSecondaryInstrument() {
		return null;
	}

	/** The portfolio configuration the row shows under: the main window's portfolio. */
	public portfolio.PortfolioConfig portfolioConfig() {
		return ClientApp.getApp().getConfigs().getTraderConfigs().mainConfig();
	}

	// (columns) a picked order type is checked for rows of real orders, not for templates
	public boolean needsTypeValidation() {
		OpenOrder order = getOrder();
		return order != null && !OpenOrder.isTemplate(order);
	}

	// (columns) a row whose order reverses its side shows the other ownership colour
	public boolean isInverted() {
		OpenOrder order = getOrder();
		return order != null && order.isSwapped();
	}

	// (blot2) the size column
	/** Whether the row's size editor offers its hot list: the row has an order that can still be edited. */
	public boolean allowsHotList() {
		return order != null && !OpenOrder.isReadOnly(order);
	}

	/** Whether an empty size clears the row's size: the order has not gone out yet. */
	public boolean allowsClear() {
		return order != null && !order.isTransmitted();
	}

	// (blot3) the price cell editor
	/** Whether a cleared price takes the default price: the row's order has not gone out yet. */
	public boolean usesDefaultPrice() {
		return order != null && !order.isTransmitted();
	}
}
