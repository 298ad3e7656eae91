package trader.option.logic;

import javax.swing.JScrollPane;
import javax.swing.JTable;

/**
 * The scrolling view of an option window's table.
 */
public class TableView extends JScrollPane {
	private final JTable table;

	public TableView(JTable table) {
		super(table);
		this.table = table;
	}

	public JTable getTable() {
		return table;
	}
}
