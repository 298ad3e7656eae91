/*
 * Turns entries parsed from an action id into order views grouped by symbol. submit runs the
 * grouping only when trading is allowed and Bar2.isReady() is false. Each group gets a fresh view
 * from placeOrder, and its conid/exchange pairs go to ContractResolver with an OrderGroup that
 * ties the view to the group's entries. createContext separately builds a quote-details
 * OrderSelection around a GroupAction.
 */
package feature.demo;

import feature.group.GroupAction;
import feature.mainwin.MainWindowTabs;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

import jalrotor.AccountTarget;

import jclient.ContractValidator;
import jclient.ContractWrapper;
import jclient.SymbolRequest;
import jclient.BasePanel;
import jclient.PositionModel;

import jcolumn.LayoutConstants;

import jfix.ArConidExchangePair;
import jfix.ConidExchangePair;

import pelbetec.selection.Context;
import pelbetec.selection.SelectionProvider;
import pelbetec.selection.SelectionItem;
import pelbetec.selection.OrderSelection;

import belvalio.ShowOrderType;
import belvalio.WindowGroup;

import jutils.Log;

import trader.common.ContractResolver;
import trader.common.tag.TagType;
import trader.tab.TabEvent;
import trader.tab.TabPlacement;

public class OrderPlacer extends BasePanel {

	/**
	 * An entry with a symbol that differs from the current one starts a new group; other entries
	 * join the current group. Pairs are added only for a valid conid with a non-empty exchange.
	 * Example: [A, c1, c2, B, c3] gives group A {A, c1, c2} and group B {B, c3}. Entries before
	 * the first symbol fall under the DEFAULT_GROUP text.
	 */
	private void submitGroupedOrders(ArrayList<ContractWrapper> sourceColumns) {
		boolean z = Bar2.isReady();
		ArConidExchangePair arConExchPair = new ArConidExchangePair();
		ArrayList<ContractWrapper> contractColumns = new ArrayList<ContractWrapper>();
		String contractRoot = TagType.DEFAULT_GROUP.getText();
		Iterator<ContractWrapper> it = sourceColumns.iterator();
		boolean z2 = z;
		boolean skipFlush;
		while (true) {
			if (it.hasNext()) {
				ContractWrapper cw = it.next();
				skipFlush = Log.isNotEmpty(cw.getSymbol());
				// With the flag true the loop stops at the first entry. A flush then follows only
				// when that entry's symbol is empty, under the default group with no pairs.
				if (z2) {
					break;
				}
				if (skipFlush && !cw.getSymbol().equals(contractRoot)) {
					// a new symbol starts a new group; the collected one is submitted first
					if (!arConExchPair.isEmpty()) {
						PositionModel group = placeOrder(contractRoot);
						ContractResolver.resolve(arConExchPair, true, new OrderGroup(group, contractColumns));
					}
					contractRoot = cw.getSymbol();
					arConExchPair = new ArConidExchangePair();
					contractColumns = new ArrayList<ContractWrapper>();
					contractColumns.add(cw);
					continue;
				}
				if (ContractValidator.isValid(cw.getConid())) {
					if (Log.isNotEmpty(cw.getExchange())) {
						arConExchPair.add(new ConidExchangePair(cw.getConid(), cw.getExchange()));
					}
				}
				contractColumns.add(cw);
				continue;
			}
			// The last group is flushed only when it collected a pair. An empty list reaches here
			// at once and flushes nothing.
			skipFlush = arConExchPair.isEmpty();
			break;
		}
		if (!skipFlush) {
			PositionModel group = placeOrder(contractRoot);
			ContractResolver.resolve(arConExchPair, true, new OrderGroup(group, contractColumns));
		}
	}

	@Override
	public boolean submit(String actionId) throws IOException {
		boolean z = Bar2.isReady();
		// The returned value is this trading check alone, whether or not orders were submitted.
		boolean tradingSubmit = isTradingAllowed();
		if (!z && tradingSubmit) {
			submitGroupedOrders(parseEntries(actionId));
			tradingSubmit = true;
		}
		return tradingSubmit;
	}

	private boolean isTradingAllowed() {
		return getController().getTradingConfig().isTradingAllowed();
	}

	private PositionModel placeOrder(String symbol) {
		TabEvent context = MainWindowTabs.getTab(MainWindowTabs.getActiveWindow());

		// Opens a view for the symbol in the active window's tab with the default layout and all
		// orders shown, then returns it by the id createView gives back.
		int orderId = getController().getOrderManager().createView(symbol, null, null,
				6, LayoutConstants.DEFAULT.getName(), false,
				ShowOrderType.SHOW_ALL_ORDERS, AccountTarget.EMPTY,
				TabPlacement.configured, null, null, false, context);

		return getController().getOrderManager().getView(orderId);
	}

	public static OrderSelection createContext(SymbolRequest agent) {
		GroupAction selection = new GroupAction(agent, null, null,
				WindowGroup.DEFAULT_MOSAIC_GROUP, null, SelectionProvider.DEFAULT);
		// The same single-item array is passed as both selection arguments.
		SelectionItem[] items = { selection };

		boolean b = Bar2.isReady();
		OrderSelection context = new OrderSelection(items,
				Context.QUOTE_DETAILS, items);

		// Whenever Log.getCurrent() is non-null, Bar2's active flag is set to the opposite of its
		// ready flag. The context built above does not depend on this.
		if (Log.getCurrent() != null) {
			Bar2.setActive(!b);
		}
		return context;
	}
}
