package toolkit.print;

import javax.swing.JTable;
import javax.swing.table.TableModel;

/**
 * A table that is only printed, never shown: the rows of its model under their column names.
 */
public class PrintableTable extends JTable {
	private static final long serialVersionUID = 1L;

	public PrintableTable(TableModel model) {
		super(model);
	}
}
