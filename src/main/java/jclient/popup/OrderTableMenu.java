/*
 * Shows the right-click menu for an order table. The constructor attaches an
 * OrderTableMouseListener to the table, showPopupFor builds the popup and selection handler on
 * first use and then picks between a multi-selection menu and the order popup, and destroy
 * detaches the listener and releases the popup.
 */
package jclient.popup;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import jclient.ColumnContext;
import jclient.ColumnContextHandler;
import jclient.DefaultSelectionMenu;
import jclient.OpenOrder;
import jclient.SelectionMenu;

import pelbetec.selection.Context;
import pelbetec.selection.SelectionItem;
import pelbetec.selection.SelectionProvider;

import trader.common.data.table.LayoutTableBase;
import trader.common.hotkey.HotkeySet;

import twslaunch.trader.common.AccountSearchListener;

public class OrderTableMenu
implements AccountSearchListener
{
	private final HotkeySet hotkeys;
	private final LayoutTableBase table;
	private final MouseListener mouseListener;
	/**
	 * selectionHandler and popupMenu stay null until the first popup is shown.
	 */
	private SelectionMenu selectionHandler;
	/**
	 * Starts as SelectionProvider.DEFAULT and becomes a TableSelectionProvider when the popup is
	 * first built.
	 */
	private SelectionProvider selectionContext;
	private ContextMenuBase popupMenu;
	private final ColumnContext columnContext;

	public OrderTableMenu(HotkeySet hotkeys, LayoutTableBase table, ColumnContext columnContext) {
		selectionContext = SelectionProvider.DEFAULT;
		this.hotkeys = hotkeys;
		this.table = table;
		this.columnContext = columnContext;
		mouseListener = new OrderTableMouseListener(this);
		this.table.addMouseListener(mouseListener);
	}
	
	@Override
	public void destroy() {
		table.removeMouseListener(mouseListener);
		// With a zero flag popupMenu.destroy() is called directly, so popupMenu must already
		// exist; a nonzero flag skips it when no popup was ever built.
		if (ModeFlags.getFlag() != 0) {
			if (popupMenu == null) {
				return;
			}
			
		}
		popupMenu.destroy();
	}

	/**
	 * Static accessor giving package classes the table of a menu.
	 */
	static LayoutTableBase table(OrderTableMenu menu) {
		return menu.table;
	}

	public ContextMenuBase createMenu() {
		return new TradingPopupMenu(hotkeys);
	}

	public void showPopupFor(MouseEvent event) {
		int state = ModeFlags.getState();
		// row first holds only whether the event is a popup trigger (1 or 0) and is then reused
		// for the row under the pointer.
		int row = event.isPopupTrigger() ? 1 : 0;
		if (state == 0) {
			if (row == 0) {
				return;
			}
			row = table.rowAtPoint(event.getPoint());
		}
				
		// A row of -1 ends here with no menu; any other row gets keyboard focus on the table
		// first.
		if (state == 0) {
			if (row == -1) {
				return;
			}
			
			table.requestFocus();
		}
		
		// The popup, its REBALANCE selection provider and the multi-selection menu are built once
		// and reused for later clicks.
		if (state == 0) {
			if (popupMenu == null) {
				popupMenu = createMenu();
				popupMenu.init();
				selectionContext = new TableSelectionProvider(this, hotkeys, Context.REBALANCE);
				selectionHandler = new DefaultSelectionMenu(TradingPopupMenu.sharedActions(), 
						selectionContext, new ColumnContextHandler(columnContext));
			}			
		}		

		SelectionItem[] selections = table.getSelections(selectionContext);
		
		if (state == 0) {
			if (selections == null) {
				return;
			}
		}
		
		// More than one selection shows the selection menu instead of the order popup.
		if (state == 0) {
			if (selections.length > 1) {
				selectionHandler.show(table, event.getPoint(), selectionContext);
				return;
			}
		}
		
		OpenOrder ib = selections[0].getOrder();
		
		if (state == 0) {
			if (ib == null) {
				return;
			}
		}
		
		// A selection whose order is OpenOrder.NONE shows no popup; otherwise the popup gets the
		// order, the click point and the object at the clicked row.
		if (ib != OpenOrder.NONE) {
			popupMenu.show(table, ib, event.getPoint(), table.dataTableModel().getRowObject(row), null, SelectionProvider.DEFAULT);
		}
	}
}
