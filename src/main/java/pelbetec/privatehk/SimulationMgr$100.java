/*
 * Places one scale limit order for every resolved instrument in the selection of the window that
 * holds the component. Each order's side and quantity come from the instrument's portfolio
 * position, and its scale levels come from the lot size and the minimum tick. Orders go straight
 * to the app's order service, one per instrument in selection order.
 */
package pelbetec.privatehk;

import jalrotor.def.AccountSpec;

import java.awt.Component;

import jclient.OrderCreator;
import jclient.Instrument2;
import jclient.ClientApp;

import pelbetec.HotkeyAction;
import pelbetec.selection.SelectionProvider;
import pelbetec.selection.WindowGroups;

import jibtypes.OrderType;

//======================================================================================================================
//	Places an order for each instrument of the current selection
//======================================================================================================================

class SimulationMgr$100 extends PrivateHotkeyAction {
//======================================================================================================================
//	constructor
//======================================================================================================================
	final SimulationMgr outer;

	SimulationMgr$100(SimulationMgr outer, String name) {
		super(name);
		this.outer = outer;
	}

//======================================================================================================================
//	Interface HotkeyAction
//======================================================================================================================
@Override
public void takeAction(ClientApp app, Component component) {
	String[] flags = PrivateHotkeyAction.getFlags();
	// With non-null flags, a component that has no selection provider ends the action before any
	// order is built.
	SelectionProvider provider = HotkeyAction.getSelectionProvider(component);
	if(flags != null) {
		if(provider == null)
			return;
	}

	// WindowGroups turns the provider's selection into instruments, and the loop walks this array
	// by index.
	Instrument2[] instruments = WindowGroups.getInstruments(provider.getSelection());
	int count = instruments.length;
	int index = 0;

	while(index < count) {
		Instrument2 ins = instruments[index];
		if(flags != null) {
			// Unresolved instruments get no order, but the index still advances, so the loop does
			// not stall on them.
			if(ins.isResolved()) {
				// An invalid position counts as 0. A valid one is replaced by its signed size, so
				// a short position of 300 gives -300.
				int position = ins.getPortfolio().getPosition().isValid() ? 1 : 0;
				if(flags != null)
					position = position != 0 ? ins.getPortfolio().getPosition().getSize() : 0;

				OrderCreator creator = new OrderCreator(trader.order.OrderSource.DEFAULT);
				creator.setOrderType(OrderType.LIMIT);
				creator.setAccount(new AccountSpec(ClientApp.getInstance().getCurrentAccount()));
				creator.setTimeInForce('1');
				creator.setTransmit(true);
				int lotSize = ins.getLotSize();
				double minTick = ins.getMarketRules().getMinTick();
				// '2' sells a long position, '1' buys
				int side = position;
				if(flags != null)
					side = side > 0 ? 50 : 49;

				creator.setSide((char)side);
				int quantity;
				if(flags != null) {
					// A position larger than one lot in absolute size is used as the quantity,
					// sign removed; otherwise ten lots are ordered, e.g. lot size 100 gives 1000.
					if(position != 0 && Math.abs(position) > lotSize)
						quantity = Math.abs(position);
					else
						quantity = 10 * lotSize;
				} else
					quantity = position * lotSize;

				creator.setQuantity(quantity);
				// Every scale level is one lot, and prices step by one minimum tick.
				creator.setScaleInitLevelSize(lotSize);
				creator.setScaleSubsLevelSize(lotSize);
				creator.setScalePriceIncrement(minTick);
				// The profit offset is three ticks, so a minimum tick of 0.01 gives 0.03.
				creator.setScaleProfitOffset(3.0D * minTick);
				creator.setScaleAutoReset(true);
				app.getOrderService().submit(ins, creator, trader.order.SubmitMode.DIRECT);
			}
			++index;
		}

		// With null flags the loop body places no order and the loop exits on its first pass.
		if(flags == null)
			break;
	}

}


}
