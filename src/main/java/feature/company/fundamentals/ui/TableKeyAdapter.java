/*
 * Maps typed characters on the section list to actions. In compat mode, Delete (0x7f) deletes the
 * selected section and line feed (0x0a) edits it.
 */
package feature.company.fundamentals.ui;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class TableKeyAdapter extends KeyAdapter {
	final FundamentalsSectionListPanel table;

	TableKeyAdapter(FundamentalsSectionListPanel table) {
		this.table = table;
	}

	@Override
	public void keyTyped(KeyEvent event) {
		boolean isCompat = HtmlTable.isCompatMode();
		char ch = event.getKeyChar();
		// Outside compat mode the edit key stays 0x7f, so Delete calls onEdit there.
		int editKey = 0x7f;
		if (isCompat) {
			// check delete
			if (ch == 0x7f) {
				table.onDeleteSelected();
				return;
			}
			ch = event.getKeyChar();
			editKey = 0x0a;
		}
		// check enter
		if (ch == editKey) {
			table.onEdit();
		}
	}
}
