/*
 * Order handler for a page. When a page model is present, it fills a page-origin order from that
 * model. If the order has a positive contract id and the parent is a tab panel, it submits the
 * order through the tab's embedded ticket. In every case the order is then passed to
 * handleSelectionOrder with the stored selection.
 */
package jclient.page;

import java.awt.Component;

import jclient.Order;
import jclient.OrderCreator;
import jclient.PositionModel;

import pelbetec.selection.Selection;

import trader.order.OrderHandler;
import trader.order.OrderOrigin;
import trader.permticket.PermTicketTab;
import trader.tab.TabPanel;

class PermTicketOrderAction extends OrderHandler {
	final PageActionHandler page;
	PermTicketOrderAction(final PageActionHandler page,
							final PositionModel positionModel,
							final Selection selection) {
		this.page = page;
		pageModel = positionModel;
		this.selection = selection;
	}
	
	public void handleOrder(final Order order,
						final Component parent) {
		if (pageModel != null) {
			final OrderCreator creator = new OrderCreator(OrderOrigin.PAGE);
			pageModel.fillOrder(creator);
			if (creator.getOrder().getConId() > 0) {
				// Only a tab panel carries the embedded order ticket.
				if (parent instanceof TabPanel) {
					((TabPanel) parent).getTab(PermTicketTab.class).getContent().getTicket().
						submitOrder(creator.getOrder());
				}
			}
		}
			
		handleSelectionOrder(order, parent, selection);
	}
	
	final PositionModel pageModel;
	final Selection selection;
}
