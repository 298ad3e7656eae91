package jclient;

/**
 * A table row for the contract of an order, in the position model that shows it.
 */
public class ContractRow extends RowBase
{
	private final OpenOrder order;

	public ContractRow(PositionModel model, OpenOrder order) {
		super(model);
		this.order = order;
		if (order != null) {
			setInstrument(order.getInstrument());
		}
	}

	@Override
	public OpenOrder getOrder() {
		return order;
	}

	/** The table that holds the row: its model where that finds its rows, else null. */
	public jtable.row.RowContainer getContainer() {
		Object model = getModel();
		return model instanceof jtable.row.RowContainer ? (jtable.row.RowContainer) model : null;
	}

	/** Ends the row for the given reason (see dispose). */
	public void destroy(int reason) {
		dispose(reason);
	}

	/**
	 * The default look of a cell of the row: the table's selection colors while selected, its
	 * plain colors otherwise.
	 */
	public void customizeRenderer(jtable.rowitem.TableRowContext row, jtable.basic.IColumn column, java.awt.Component editor,
			boolean isSelected, boolean cellHasFocus, jtable.basic.FocusHandler focusHandler) {
		java.awt.Color background = javax.swing.UIManager.getColor(isSelected ? "Table.selectionBackground" : "Table.background");
		java.awt.Color foreground = javax.swing.UIManager.getColor(isSelected ? "Table.selectionForeground" : "Table.foreground");
		if (background != null) {
			editor.setBackground(background);
		}
		if (foreground != null) {
			editor.setForeground(foreground);
		}
	}
}
