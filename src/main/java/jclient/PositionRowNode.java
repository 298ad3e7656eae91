package jclient;

import java.awt.Component;

import jtable.basic.BranchFlags;
import jtable.basic.CellRenderer;
import jtable.basic.IColumn;
import jtable.rowitem.RowItemTable;
import java.awt.event.MouseEvent;
import java.util.concurrent.atomic.AtomicBoolean;
import jcolumn.ColumnCell;

/**
 * A row of a tree-shaped position page: it belongs to its page, can be expanded to show its
 * child rows, and is active while its market data is subscribed. A row with child rows but no
 * instrument of its own is a group row.
 */
public class PositionRowNode extends RowBase implements InstrumentListener
{
	private final PositionModel page;
	private volatile boolean expanded;
	private volatile boolean active;

	public PositionRowNode(PositionModel page) {
		super(page);
		this.page = page;
	}

	public PositionModel getPage() {
		return page;
	}

	// the account portfolio tables' rows: the account or model whose position the row shows,
	// the text they give it, and whether it is a detail row
	private volatile jalrotor.def.AccountSpec spec;
	private volatile String description;
	private volatile boolean detail;

	public jalrotor.def.AccountSpec getSpec() {
		return spec;
	}

	public void setSpec(jalrotor.def.AccountSpec spec) {
		this.spec = spec;
	}

	/** The text set for the row, else its instrument's description. */
	public String getDescription() {
		return description != null ? description : getLabel();
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public boolean isDetail() {
		return detail;
	}

	public void setDetail(boolean detail) {
		this.detail = detail;
	}

	@Override
	public boolean isNode() {
		return true;
	}

	/**
	 * The row this one hangs under, or null for a top row.
	 */
	public Position getOwner() {
		return getParent();
	}

	/**
	 * Shows another instrument in the row (NONE empties it).
	 */
	public void setContract(Instrument2 contract) {
		setInstrument(contract);
	}

	/**
	 * The kind of node, as sorters tell pinned nodes from others: the row type.
	 */
	public int getNodeType() {
		return getRowType();
	}

	/**
	 * Whether the user may delete the row from its page: a top row may; a child row (a leg of a
	 * spread row) goes with the row it hangs under.
	 */
	public boolean isDeletable() {
		return getOwner() == null;
	}

	/**
	 * The description that the row shows for its instrument, or null for a row without one.
	 */
	public feature.description.Description getRowDescription() {
		if (Instrument2.isEmpty(getInstrument())) {
			return null;
		}
		return getInstrument().describe(new feature.description.DescriptionFactory());
	}

	/**
	 * Fills the cell of the column in this row: the column prepares the component from the row.
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public void renderCell(RowItemTable table, IColumn column, Component component, boolean isSelected, boolean hasFocus, CellRenderer renderer) {
		if (column != null) {
			column.prepareRenderer((BranchFlags) table, this, component, isSelected, hasFocus);
		}
	}

	public boolean hasChildRows() {
		return isParent();
	}

	public boolean isGroup() {
		return isParent() && Instrument2.isEmpty(getInstrument());
	}

	public boolean isExpanded() {
		return expanded;
	}

	public void setExpanded(boolean expanded) {
		this.expanded = expanded;
	}

	public boolean isActive() {
		return active;
	}

	public void setActive(boolean active) {
		this.active = active;
	}

	public void subscribe() {
		setActive(true);
	}

	public void unsubscribe() {
		setActive(false);
	}

	/**
	 * Drops the child rows (the legs of a spread row) before they are built again.
	 */
	public void clearLegs() {
		for (Position child : getChildren().toArray(new Position[0])) {
			child.destroy();
		}
	}

	/**
	 * Takes an update of the row's data: the page repaints the row.
	 */
	public void handle(RowUpdate update) {
		if (page != null) {
			page.refreshRow(this);
		}
	}

	/**
	 * The row's record changed; it is handled as an update of the row.
	 */
	public void onUpdate(UpdateEvent event) {
		handle(new RowUpdate(event.getRecord(), false));
	}

	/**
	 * Ends the row: it stops its data and leaves the tree.
	 */
	public void dispose(int updateFlags) {
		unsubscribe();
		destroy();
	}

	// the hooks that the optimizer's rows take over

	/** The fields of the record that a row's contracts are heard on: all of them. */
	protected static final int recordFields = ~0;

	private volatile int refreshDelay;
	private final AtomicBoolean refreshPending = new AtomicBoolean();

	protected static ClientApp client() {
		return getClient();
	}

	/** The page that shows the row. */
	public PositionModel getTable() {
		return page;
	}

	/** Changes of the row are shown at most once in this many milliseconds (0: at once). */
	public void setRefreshDelay(int millis) {
		this.refreshDelay = millis;
	}

	/** The row changed: the page shows it anew, after the refresh delay when one is set. */
	public void fireChanged() {
		if (page == null) {
			return;
		}
		if (refreshDelay <= 0) {
			page.refreshRow(this);
			return;
		}
		if (refreshPending.compareAndSet(false, true)) {
			javax.swing.Timer timer = new javax.swing.Timer(refreshDelay, e -> {
				refreshPending.set(false);
				page.refreshRow(this);
			});
			timer.setRepeats(false);
			timer.start();
		}
	}

	/** Builds the child rows again: one a leg of the row's combo instrument. */
	protected void rebuildChildren() {
		clearLegs();
		Instrument2 instrument = getInstrument();
		if (!Instrument2.isEmpty(instrument) && instrument.isCombo() && instrument.getLegs() != null) {
			for (jalrorio.ComboLeg leg : instrument.getLegs()) {
				PositionRowNode child = new PositionRowNode(page);
				child.setContract(leg.getInstrument());
				addChild(child);
			}
		}
		fireChanged();
	}

	/** A contract the row listens to changed: the row is shown anew. */
	@Override
	public void instrumentChanged(Instrument2 contract) {
		fireChanged();
	}

	/** The state the row's cells are drawn in: the row's flags. */
	public int getRowState() {
		return rowFlags();
	}

	/** A click in a cell of the row; a row that acts on clicks takes it over. */
	public void onClick(RowItemTable table, IColumn column, MouseEvent e) {
	}

	/** Draws the cell of a column that may have no contract: here it is emptied. */
	public void renderCell(Component table, ColumnCell cell) {
		cell.clear(table);
	}
}
