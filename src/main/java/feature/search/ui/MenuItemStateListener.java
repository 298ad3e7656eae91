/*
 * Writes a menu item's selection into the application's search settings on each item state change,
 * reading isSelected on the item instead of the event's own state.
 */
package feature.search.ui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JMenuItem;

import jclient.ClientApp;

class MenuItemStateListener implements ItemListener {
	MenuItemStateListener(SearchPanel panel, JMenuItem menuItem) {
		this.panel = panel;
		this.menuItem = menuItem;
	}
	
	@Override
	public void itemStateChanged(ItemEvent e) {
		ClientApp.getInstance().getSettings().getSearchSettings().setOptionEnabled(menuItem.isSelected());
	}

	private final SearchPanel panel;
	private final JMenuItem menuItem;
}
