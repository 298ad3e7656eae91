/*
 * Handles the auto-resize menu command for the table held by an AutoResizeMenuItem, choosing
 * between packing through a scanner page and resizing the table directly.
 */
package jclient.popup;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import jtable.basic.MouseHandler;

import scanner.ScannerPage;
import scanner.ScannerTable;

import trader.common.data.table.TableComponent;

class AutoResizeListener implements ActionListener {

	final AutoResizeMenuItem item;

	AutoResizeListener(AutoResizeMenuItem item) {
		this.item = item;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		int state = ModeFlags.getState();
		boolean matches = AutoResizeMenuItem.table(item) instanceof MouseHandler;
		TableComponent mh;
		
		// With a zero state, a table that is not a MouseHandler is ignored, a ScannerTable goes to
		// its page below, and any other MouseHandler falls through to executeAutoResize(true).
		if (state == 0) {
			if (!matches) {
				return;
			}
			
			mh = AutoResizeMenuItem.table(item);
			if (state != 0) {
				((MouseHandler) mh).executeAutoResize(true);
				return;
			}
			matches = mh instanceof ScannerTable;
		}
		
		// Scanner tables are packed by their page
		if (matches) {
			((ScannerPage) ((ScannerTable) AutoResizeMenuItem.table(item)).page()).createPackMouseHandler();
			// Once the page has packed the table, a zero state skips the direct resize.
			if (state == 0) {
				return;
			}
		}
		
		mh = AutoResizeMenuItem.table(item);
		((MouseHandler) mh).executeAutoResize(true);
	}

}
