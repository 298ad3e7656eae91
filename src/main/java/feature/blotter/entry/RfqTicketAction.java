/*
 * Opens an order ticket for the RFQ order targeted in the entry blotter. actionPerformed picks the
 * order, attaches it to the host window's ticket, and either starts a load with an RFQ observer
 * for order-creating usage modes or subscribes to the order and loads it. Once that load succeeds
 * and the order is not finished, the action runs itself again; otherwise a history dialog shows
 * the reason. host and ticketFactory must both be set; after clear the action does nothing.
 */
package feature.blotter.entry;

import feature.blotter.OrderTicket;
import feature.blotter.TicketFactory;
import feature.blotter.TicketHost;

import java.awt.event.ActionEvent;
import java.util.Observer;

import jclient.OrderCreator;
import jclient.OpenOrder;
import jclient.Position;
import jclient.PriceType;

import jutils.Log;

import trader.action.TraderAction;
import trader.action.rfq.RfqAction;
import trader.common.data.table.ContentRow;
import trader.common.tag.TagType;
import trader.order.TextLines;

/**
 * Show one of order tickets for current selected rfq order in the blotter.
 */
public class RfqTicketAction extends TraderAction {

	private TicketFactory ticketFactory;
	private TicketHost host;
	/**
	 * Besides refreshing, this listener is the key findRow uses to find the first position in a
	 * two-row table.
	 */
	private final ContentRow rowListener = new ContentRow() {
		public void updateRow() {
			refresh();
		}
	};
	/**
	 * Refreshes only when the host window is an entry window or has focus; it also keys the second
	 * position in a two-row table.
	 */
	private final ContentRow priceListener = new ContentRow() {
		public void updateRow() {
			TradingFrame tw = host.getWindow();
			if (tw != null) {
				if ((tw instanceof EntryWindow) || tw.isFocused(true)) {
					refresh();
				}
			}
		}
	};
	
	public RfqTicketAction(TicketHost host) {
		super(TagType.RFQ_TICKET);
		this.host = host;
	}
	
	public void clear() {
		host = null;
		ticketFactory = null;
	}
	
	public void setTicketFactory(TicketFactory ticketFactory) {
		this.ticketFactory = ticketFactory;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		if(host == null) return;
		if(ticketFactory == null) return;
		
		// Check target order
		OpenOrder o = null;
		RfqUsageMode usageModeOfTarget = null;
		boolean checked = false;		// set when the target was looked up in a two-row blotter
		
		// Execute commit pending
		boolean isTicketFactoryActive = ticketFactory.getView().getFrame().isActive();
		// Stopping the edit commits any typed value before rows are read.
		host.getEntryTable().stopCellEditing();

		// One row: use its order. Two rows: with mode RFQ_TICKET take the first keyed position,
		// with any other mode the second, and with no mode selected row 0. Any other row count
		// leaves the order null and logs nothing.
		if (getOrderTable().getRowCount() == 1) {
			o = getOrderTable().getRow(0).getOrder();
		} else if (getOrderTable().getRowCount() == 2) {
			UsageModeItem item = (UsageModeItem) host.getSummary().getSelectedItem();
			if (item != null) {
				Position pos1 = getOrderTable().findRow(rowListener);
				Position pos2 = getOrderTable().findRow(priceListener);
				usageModeOfTarget = item.getMode();
				switch (usageModeOfTarget) {
				case RFQ_TICKET:
					o = pos1 != null ? pos1.getOrder() : null;
					break;
				case RFQ_TICKET_AND_CROSS:
				case RFQ_TICKET_AND_ORDER:
				case TICKET:
					o = pos2 != null ? pos2.getOrder() : null;
					break;
				} 
			} else {
				o = getOrderTable().getRow(0).getOrder();
			}
			checked = true;
		}

		if (o != null) {
			OrderTicket t = host.getWindow().getOrderTicket();
			boolean bAttached = t.attach(o);
			// A ticket that fails to attach is cleared rather than left showing old data.
			if (!bAttached) {
				t.clear();
			}
			// In the single-row case the usage mode stays null, so createOrder returns false and
			// the order is always subscribed.
			boolean createdOrderWithPendingRfq = createOrder(o, usageModeOfTarget);
			if (!createdOrderWithPendingRfq) {
				subscribeOrder(isTicketFactoryActive, o);
			}
			return;
		}
		
		// Only the two-row lookup can report a missing target.
		if (checked) {
			// Target ticket wasn't found
			Log.warn("Target ticket not found. Rows:" + getOrderTable().getRowCount());
		}
	}

	/**
	 * The host is cast to Observer, so it must implement it. On a successful load of an unfinished
	 * order, actionPerformed runs again with the loaded order; a failed load or a finished order
	 * instead opens a history dialog with the matching message.
	 */
	private void subscribeOrder(final boolean isTicketFactoryActive, final OpenOrder o) {
		o.register((Observer) host);
		getApp().getOrderLoader().load(o, new DateAction() {
			public void act(boolean b) {
				if(b) {
					if(isEligible(o)) {
						if(isTicketFactoryActive) {
							UI.activateTicketFactory(ticketFactory, null);
						}
						RfqTicketAction.this.actionPerformed(null);
					} else {
						TextLines text = new TextLines("Order is not tradable");
						new OrderHistoryDialog(host.getOwnerFrame(), new OrderHistoryData(o, text), getApp());
					}
				} else {
					TextLines text = new TextLines("Can not load order");
					new OrderHistoryDialog(host.getOwnerFrame(), new OrderHistoryData(o, text), getApp());
				}
			}
		});
	}
	
	/**
	 * Returns true only when a mode is given and it creates orders. The drop price follows the
	 * order side, for example the quote's buy drop price for a buy order, and is handed to the
	 * observer before the order is loaded with a price callback.
	 */
	private boolean createOrder(OpenOrder o, RfqUsageMode usageModeOfTarget) {
		boolean exportedRfq = false;
		boolean createOrder = (usageModeOfTarget != null) && usageModeOfTarget.createsOrder();
		if (createOrder) {
			double rfqDropPrice = o.isBuy() ? o.getDetails().getRfqQuote().getBuyDropPrice() : o.getDetails().getRfqQuote().getSellDropPrice();
			RfqOrderObserver listener = new RfqOrderObserver(o, usageModeOfTarget, rfqDropPrice);
			o.addListener(listener);
			getApp().getOrderLoader().load(o, new OrderPriceCallback(o, listener));
			exportedRfq = true;
		}
		return exportedRfq;
	}
	
	/**
	 * Copies the order size into the creator and stores the drop price on the order.
	 * Double.MAX_VALUE marks no drop price, so the RFQ price type is set only for other values.
	 * Cross mode also adds a cross through the RFQ action and wraps the ticket text lines in
	 * CrossOrderLines.
	 */
	private void submitOrder(OpenOrder o, RfqUsageMode usageModeOfTarget, double rfqDropPrice) {
		OrderCreator creator = ticketFactory.createOrderCreator(o, null);
		if ((creator != null) && (ticketFactory != null)) {
			creator.setSize(o.getSize());
			// Keep the drop price on the order itself.
			o.getDetails().getAttributes().getRfqSettings().setDropPrice(rfqDropPrice);
			if (rfqDropPrice != Double.MAX_VALUE) {
				creator.setPriceType(PriceType.RFQ_PRICE);
			}
			TextLines tl = ticketFactory.getTextLines();
			if (usageModeOfTarget == RfqUsageMode.RFQ_TICKET_AND_CROSS) {
				getRfqAction().addCross(o, creator);
				tl = new CrossOrderLines(tl);
			}
			
			ticketFactory.showTicket(o, creator, false, true, tl);
		}		
	}
	
	/**
	 * Null and finished orders are not eligible; any other order is.
	 */
	private boolean isEligible(OpenOrder o) {
		if(o == null) return false;
		if (o.getState().isFinished()){
			return false;
		}
		return true;
	}
	
	private EntryTableModel getOrderTable() {
		return host.getEntryTable().getTableModel();
	}
	
	protected RfqAction getRfqAction(){
		return getApp().getRfqManager().getRfqAction();
	}
}
