/*
 * Context popup for the entry table, holding a separator item, the action's item, ask, an RFQ
 * order menu button, a separator and clear, in that order. showAt is the entry point: it first
 * sets which items are visible from the selected row's contract, then shows the menu at the mouse
 * position. register hooks the menu into the application's hotkey context registry, storing what
 * it adds in a Disposables holder that destroy releases.
 */
package feature.blotter.entry;

import feature.selector.Disposables;

import java.awt.event.MouseEvent;

import javax.swing.JMenuItem;

import jclient.ClientApp;
import jclient.Instrument2;
import jclient.Position;
import jclient.Refreshable;

import pelbetec.selection.Context;
import pelbetec.selection.ContextSelection;

import veldaren.MenuButton;
import veldaren.MenuDecorator;

import trader.action.TraderAction;
import trader.action.rfq.RfqMenuButtonFactory;
import trader.common.action.ContextPopupMenu;
import trader.common.hotkey.KeyBindings;
import trader.common.tag.TagMenuItem;
import trader.common.tag.TagType;

public class EntryPopupMenu extends ContextPopupMenu {
	private final TraderAction action;
	private final JMenuItem bidItem;
	private final JMenuItem askItem = new TagMenuItem(TagType.ASK);
	private final JMenuItem clearItem = new TagMenuItem("Clear");
	private final JMenuItem separatorItem = new TagMenuItem(TagType.SEPARATOR, true);
	
	private final MenuButton orderButton = new RfqMenuButtonFactory().create();
	
	public JMenuItem getBidItem() {
		return askItem;
	}
	public JMenuItem getClearItem() {
		return clearItem;
	}
	
	public JMenuItem getSeparatorItem() {
		return separatorItem;
	}
	
	public MenuButton getOrderButton() {
		return orderButton;
	}
	public EntryPopupMenu(EntryTable table, KeyBindings keyBindings, TraderAction action) {
		// The selection context binds the key bindings to the blotter context for this table.
		super(new ContextSelection(keyBindings, Context.BLOTTER, table));
		this.action = action;
		// Unlike the other items, this one is built by the passed action rather than as a fixed
		// tag item.
		this.bidItem = this.action.createMenuItem();
		
		add(separatorItem);
		add(bidItem);
		add(askItem);
		MenuDecorator.decorate(orderButton);
		add(orderButton);
		addSeparator();
		add(clearItem);
	}
	/**
	 * Filled by register and emptied by destroy, so destroy is only meaningful after register.
	 */
	private final Disposables contextListener = new Disposables();
	
	public void register() {
		ClientApp.getInstance().getHotkeyManager().getContextRegistry().register(this, contextListener);
	}

	@Override
	public void destroy() {
		contextListener.destroy();
	}	

	/**
	 * Visibility changes only when a row is selected in a non-empty table; otherwise items keep
	 * their previous state. A row with a non-simple (combo) contract shows the action, ask and
	 * clear items and hides the separator item; a simple contract or a null position does the
	 * reverse. The order button is refreshed on every call, even with no selection.
	 */
	private void updateVisibility(EntryTable table) {
		
		int row = table.getSelectedRow();
		
		if(row >= 0 && table.getRowCount() > 0) {
			EntryTableModel tableModel = table.getTableModel();
			Position p = tableModel.getRow(row);
			boolean comboGroup = false;
			if (p != null) {
				comboGroup = !Instrument2.isSimple(p.getContract());
			}
			separatorItem.setVisible(!comboGroup);
			bidItem.setVisible(comboGroup);
			askItem.setVisible(comboGroup);
			clearItem.setVisible(comboGroup);
		}
		((Refreshable)orderButton).refresh();

	}
	
	void showAt(EntryTable popupMenuTable, MouseEvent e) {
		// Visibility is set before show so the menu opens with only the right items.
		updateVisibility(popupMenuTable);
		show(popupMenuTable, e.getX(), e.getY());

	}
}
