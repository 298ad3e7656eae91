/*
 * Global AWT listener for mouse presses (MOUSE_PRESSED, id 501) on components inside the
 * OrdersPanel window. On such a press it tells the SparseTable holding the panel's editor to
 * remove that editor on focus loss. Presses in other windows are ignored, as are editors whose
 * parent is not a SparseTable.
 */
package qmor.orderui;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.Container;
import java.awt.event.AWTEventListener;

import veldaren.table.sparse.SparseTable;

import jutils.Log;

class FocusLostListener implements AWTEventListener {
	final OrdersPanel owner;

	FocusLostListener(OrdersPanel panel) {
		owner = panel;
	}

	@Override
	public void eventDispatched(AWTEvent event) {
		String[] state = OrdersPanel.checkState();
		int id = event.getID();
		if (state != null) {
			// only mouse presses on components are of interest
			if (id != 501)
				return;
			id = event.getSource() instanceof Component ? 1 : 0;
		}
		if (id == 0)
			return;
		Container c = Log.getWindow((Component) event.getSource());
		if (state != null) {
			if (c != owner)
				return;
			c = OrdersPanel.getEditor(owner).getParent();
			if (!(c instanceof SparseTable))
				return;
		}
		((SparseTable) c).removeEditorOnFocusLost();
	}
}
