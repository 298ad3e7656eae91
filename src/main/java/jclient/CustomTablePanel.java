package jclient;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * A panel that shows a CustomTable in a scroll pane and keeps its selected row on the same
 * Position while the rows change.
 */
public class CustomTablePanel extends JPanel
{
	private final CustomTable table;
	private final CustomTableRowTracker tracker = new CustomTableRowTracker(this);

	public CustomTablePanel(CustomTable table) {
		super(new BorderLayout());
		this.table = table;
		add(new JScrollPane(table), BorderLayout.CENTER);
	}

	public CustomTable getTable() {
		return table;
	}

	/**
	 * Runs a change of the rows, then selects the row of the Position that was selected before.
	 */
	public void updateRows(Runnable update) {
		tracker.saveSelection(table);
		update.run();
		tracker.restoreSelection(table);
	}
}
