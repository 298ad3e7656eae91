package jclient.popup;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import pelbetec.selection.Context;
import pelbetec.selection.OrderSelection;
import pelbetec.selection.SelectionItem;
import pelbetec.selection.SelectionProvider;
import pelbetec.selection.SelectionTarget;
import pelbetec.selection.Subscription;

import trader.common.data.table.LayoutTableBase;
import trader.common.hotkey.HotkeyHandler;
import trader.common.hotkey.HotkeySet;

/**
 * The selection of a table's popup menu: the rows selected in the table, under the menu's
 * context and the hotkeys of the table's scope. It is also the target that the selection is
 * taken from.
 */
class TableSelectionProvider
implements SelectionProvider, SelectionTarget
{
	private final LayoutTableBase table;
	private final HotkeyHandler hotkeyHandler;
	private final Context context;
	private final List<Subscription> observers = new CopyOnWriteArrayList<Subscription>();

	TableSelectionProvider(OrderTableMenu menu, HotkeySet hotkeys, Context context) {
		this(OrderTableMenu.table(menu), new HotkeyHandler(hotkeys.scope()), context);
		hotkeyHandler.setPageKind(hotkeys.pageKind());
	}

	TableSelectionProvider(LayoutTableBase table, HotkeyHandler hotkeyHandler, Context context) {
		this.table = table;
		this.hotkeyHandler = hotkeyHandler;
		this.context = context;
	}

	@Override
	public SelectionItem[] getSelections() {
		return table.getSelections(this);
	}

	@Override
	public SelectionItem[] getSelections(SelectionProvider provider) {
		return table.getSelections(provider);
	}

	@Override
	public SelectionItem[] getSelectionList() {
		return getSelections();
	}

	@Override
	public OrderSelection getOrderSelection() {
		return new OrderSelection(getSelections(), getContext(), getSelectionList());
	}

	@Override
	public Context getContext() {
		return context;
	}

	@Override
	public HotkeyHandler getHotkeyHandler() {
		return hotkeyHandler;
	}

	@Override
	public SelectionTarget getSelectionTarget() {
		return this;
	}

	@Override
	public int getSelectedRow() {
		return table.getSelectedRow();
	}

	@Override
	public boolean hasFocus() {
		return table.hasFocus();
	}

	@Override
	public void requestFocus() {
		table.requestFocus();
	}

	@Override
	public void addObserver(Subscription observer) {
		observers.add(observer);
	}

	@Override
	public void removeObserver(Subscription observer) {
		observers.remove(observer);
	}
}
