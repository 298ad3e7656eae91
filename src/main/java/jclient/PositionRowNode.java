package jclient;

import java.awt.Component;

import jtable.basic.BranchFlags;
import jtable.basic.CellRenderer;
import jtable.basic.IColumn;
import jtable.rowitem.RowItemTable;

/**
 * A row of a tree-shaped position page: it belongs to its page, can be expanded to show its
 * child rows, and is active while its market data is subscribed. A row with child rows but no
 * instrument of its own is a group row.
 */
public class PositionRowNode extends RowBase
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
}
