package veldaren.table;

import javax.swing.JTable;

import veldaren.plaf.BaseTableUI;

/**
 * The look of a table whose columns can be made to fill its width as it is resized.
 */
public class TableUi extends BaseTableUI {

	/** With auto resize on, the columns after the one being resized share the width; off, none. */
	public void setAutoResize(boolean autoResize) {
		if (table != null) {
			table.setAutoResizeMode(autoResize ? JTable.AUTO_RESIZE_SUBSEQUENT_COLUMNS : JTable.AUTO_RESIZE_OFF);
		}
	}
}
