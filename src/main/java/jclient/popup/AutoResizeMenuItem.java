package jclient.popup;

import javax.swing.JMenuItem;

import trader.common.data.table.TableComponent;

/**
 * The menu item that fits a table's column widths to their contents.
 */
public class AutoResizeMenuItem extends JMenuItem {

	private final TableComponent table;

	public AutoResizeMenuItem(String text, TableComponent table) {
		super(text);
		this.table = table;
		addActionListener(new AutoResizeListener(this));
	}

	static TableComponent table(AutoResizeMenuItem item) {
		return item.table;
	}
}
