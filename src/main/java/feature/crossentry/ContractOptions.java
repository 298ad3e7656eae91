package feature.crossentry;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;

/**
 * The options panel of a cross entry frame: the table of the cross's legs. A refresh shows the
 * legs' values again.
 */
public class ContractOptions extends JPanel {
	private final JTable table;

	public ContractOptions(JTable table) {
		super(new BorderLayout());
		this.table = table;
		add(new JScrollPane(table), BorderLayout.CENTER);
	}

	static JTable getTable(ContractOptions panel) {
		return panel.table;
	}

	/** Shows the legs' values again, after their parameters changed. */
	public void refresh() {
		if (table.getModel() instanceof AbstractTableModel && table.getRowCount() > 0) {
			((AbstractTableModel) table.getModel()).fireTableRowsUpdated(0, table.getRowCount() - 1);
		}
		table.repaint();
	}
}
