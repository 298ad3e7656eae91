package feature.combo;

import javax.swing.JTable;

/**
 * The table of a complex strategy's legs: while it shows exactly one leg, that leg is selected;
 * otherwise the table is sized to its rows.
 */
public class LegTableController {

	private final JTable table;

	public LegTableController(JTable table) {
		this.table = table;
		table.getModel().addTableModelListener(new RowCountListener(this));
	}

	static JTable getTable(LegTableController flags) {
		return flags.table;
	}
}
