package jclient;

import feature.slb.SlbRerateManager;

import jibtypes.OrderType;

import jutils.Log;

import trader.order.entry.OrderDialogManager;

/**
 * The window side of the session: opens order tickets through the session's order dialog manager
 * and keeps the SLB rerate manager that the SLB windows observe.
 */
public class AwtManager
{
	private final ClientApp app;
	private final OrderDialogs orderDialogs = new OrderDialogs();
	private final SlbRerateManager slbRerateMgr = new SlbRerateManager();

	AwtManager(ClientApp app) {
		this.app = app;
	}

	public OrderDialogs orderDialogs() {
		return orderDialogs;
	}

	public SlbRerateManager slbRerateMgr() {
		return slbRerateMgr;
	}

	/** Opens order tickets on new orders. */
	public final class OrderDialogs
	{
		/**
		 * Opens a ticket on a new limit order for the instrument, at the price when it is set.
		 *
		 * @param buy a buy order, else a sell
		 */
		public void open(Instrument2 instrument, double price, boolean buy) {
			OrderDialogManager tickets = app.lookup(OrderDialogManager.class);
			if (tickets == null || Instrument2.isNull(instrument)) {
				Log.warn("no order ticket to open for " + instrument); // $NON-NLS-1$
				return;
			}
			OpenOrder order = new OpenOrder(instrument, OrderType.LIMIT, false);
			order.setSide(buy ? OpenOrder.BUY : OpenOrder.SELL);
			if (OptionQuote.isValid(price)) {
				order.setLimitPrice(price);
			}
			tickets.showOrder(order);
		}
	}

	/** The index support of the session's quotes: what each index contract's quotes come from. */
	public torlerel.IndexSupport indexCapabilities() {
		return app.getQuoteServices().getIndexSupport();
	}

	private final FrozenSwitcher frozenSwitcher = new FrozenSwitcher();

	/** Switches instruments between regular and frozen top of book data. */
	public FrozenSwitcher frozenSwitcher() {
		return frozenSwitcher;
	}

	/** Switches an instrument's record between regular and frozen data, and tells its listeners. */
	public static final class FrozenSwitcher
	{
		public void switchTo(Instrument2 instrument, boolean frozen) {
			instrument.getRecord().frozenState().setFrozen(frozen, true);
		}
	}
}
