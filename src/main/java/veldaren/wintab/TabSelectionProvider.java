package veldaren.wintab;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import pelbetec.selection.Context;
import pelbetec.selection.OrderSelection;
import pelbetec.selection.SelectionItem;
import pelbetec.selection.SelectionProvider;
import pelbetec.selection.SelectionTarget;
import pelbetec.selection.Subscription;

import trader.common.hotkey.HotkeyHandler;

/**
 * The selection provider of a tab that has no rows of its own to select: it selects nothing, and
 * gives the hotkey context and handler of its tab context.
 */
public class TabSelectionProvider implements SelectionProvider {

	private static final SelectionItem[] NOTHING = new SelectionItem[0];

	private final TabContext context;
	private final List<Subscription> observers = new CopyOnWriteArrayList<Subscription>();

	public TabSelectionProvider(TabContext context) {
		this.context = context;
	}

	@Override
	public SelectionItem[] getSelections() {
		return NOTHING;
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
		return context.getContext();
	}

	@Override
	public HotkeyHandler getHotkeyHandler() {
		return context.getHotkeyHandler();
	}

	@Override
	public SelectionTarget getSelectionTarget() {
		return null;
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
