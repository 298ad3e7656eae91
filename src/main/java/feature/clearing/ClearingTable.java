package feature.clearing;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;

import jtable.basic.RsiReport;

/**
 * The table of the clearing popup over a ClearingHost. It keeps the row under the pointer (hover)
 * and the row of the owner's clearing (marked); a click or Enter on a row picks its clearing.
 */
public class ClearingTable extends JTable implements RsiReport {
	private static final long serialVersionUID = 1L;
	private static final DefaultTableCellRenderer SELECTOR_RENDERER = new DefaultTableCellRenderer();
	private static final String PICK_ACTION = "clearing.pick";
	private static final String TABLE_NAME = "Clearing_Selection";

	static {
		SELECTOR_RENDERER.setHorizontalAlignment(SwingConstants.CENTER);
	}

	private final ClearingHost host;
	private final TableCellRenderer textRenderer = new HighlightCellRenderer();
	private final TableCellRenderer updatingRenderer = new ItalicCellRenderer();
	private TableCellRenderer headerRenderer;
	private int hoverRow = -1;
	private int markedRow = -1;

	public ClearingTable(ClearingHost host) {
		super(host);
		this.host = host;
		setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		setShowGrid(false);
		addMouseListener(new TableClickListener(this, host));
		addMouseMotionListener(new TableMotionListener(this, host));
		getInputMap(JComponent.WHEN_FOCUSED).put(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), PICK_ACTION);
		getActionMap().put(PICK_ACTION, new AbstractAction() {
			private static final long serialVersionUID = 1L;

			@Override
			public void actionPerformed(ActionEvent e) {
				if (ClearingTable.this.host.isClickable(getSelectedRow(), false)) {
					ClearingTable.this.host.select(getSelectedRow());
				}
			}
		});
	}

	@Override
	public String tableName() {
		return TABLE_NAME;
	}

	@Override
	public int[] defaultColumnWidths() {
		// The selector column is 20 pixels wide (ClearingTableListener).
		return host.hasSelectorColumn() ? new int[] { 20, 150 } : new int[] { 150 };
	}

	public ClearingHost getClearingHost() {
		return host;
	}

	/** The host also tells the account and the state of each row. */
	public ClearingHost getSummary() {
		return host;
	}

	@Override
	protected JTableHeader createDefaultTableHeader() {
		return new ClearingTableHeader(this, columnModel);
	}

	/** The header renderer of the table; the header asks for it before the table is set. */
	static TableCellRenderer headerRendererOf(ClearingTable table) {
		if (table == null) {
			return new DefaultTableCellRenderer();
		}
		if (table.headerRenderer == null) {
			table.headerRenderer = new DefaultTableCellRenderer();
		}
		return table.headerRenderer;
	}

	static TableCellRenderer selectorRenderer() {
		return SELECTOR_RENDERER;
	}

	@Override
	public TableCellRenderer getCellRenderer(int row, int column) {
		if (host.hasSelectorColumn() && column == 0) {
			return SELECTOR_RENDERER;
		}
		ClearingItem item = host.itemAt(row);
		if (item instanceof SpecialClearingItem && column == getColumnCount() - 1) {
			return host.actionRenderer();
		}
		return item instanceof UpdatingItem ? updatingRenderer : textRenderer;
	}

	public int getHoverRow() {
		return hoverRow;
	}

	public void setHoverRow(int row) {
		if (hoverRow != row) {
			hoverRow = row;
			repaint();
		}
	}

	public int getMarkedRow() {
		return markedRow;
	}

	public void setMarkedRow(int row) {
		markedRow = row;
		repaint();
	}

	public void selectCell(int row, int column) {
		if (row >= 0 && row < getRowCount()) {
			changeSelection(row, column, false, false);
		}
	}

	/** Gives the last column what the other columns leave of the width. */
	public void fitTo(Dimension size) {
		int count = getColumnModel().getColumnCount();
		if (count == 0 || size.width <= 0) {
			return;
		}
		int others = 0;
		for (int i = 0; i < count - 1; i++) {
			others += getColumnModel().getColumn(i).getWidth();
		}
		getColumnModel().getColumn(count - 1).setPreferredWidth(Math.max(0, size.width - others));
		doLayout();
	}
}
