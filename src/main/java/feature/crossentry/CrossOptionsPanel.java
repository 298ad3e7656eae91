package feature.crossentry;

import java.awt.Component;

import javax.swing.ActionMap;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;

import qmor.orderui.OrdersPanel;

import trader.extendedentry.EntryHelper;

/**
 * The options panel of a cross entry frame: the table of the cross's legs, opened over the
 * component it edits. A refresh shows the legs' values again.
 */
public class CrossOptionsPanel extends OrdersPanel {
	private final JTable table;

	public CrossOptionsPanel(EntryHelper helper, Component origin, ActionMap actionMap) {
		this(new JTable(), helper, origin, actionMap);
	}

	private CrossOptionsPanel(JTable table, EntryHelper helper, Component origin, ActionMap actionMap) {
		super(origin, new JScrollPane(table), helper, helper);
		this.table = table;
		// the entry's actions stay reachable from the table
		table.getActionMap().setParent(actionMap);
	}

	static JTable getTable(CrossOptionsPanel panel) {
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
