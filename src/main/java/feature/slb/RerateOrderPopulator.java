/*
 * Fills a newly created order from the request and choices held by its RerateOrderCallback, then
 * hands it on. It marks the order as SLB and copies the side, order type, quantity, fee, clearing
 * and the two SLB identifiers.
 */
package feature.slb;

import jclient.OpenOrder;

import trader.order.OrderConsumer;
import trader.order.OrderInitializer;

class RerateOrderPopulator implements OrderInitializer {

    final RerateOrderCallback parent;

    RerateOrderPopulator(RerateOrderCallback parent) {
        this.parent = parent;
    }

    @Override
    public void populateOrder(OpenOrder order, OrderConsumer callback) {
        order.setSlb(true);
        order.setSide(parent.side);
        order.getSlbAttributes().setOrderType(parent.orderType);
        order.setQuantity(parent.request.getReportCount());
        order.setFee(parent.request.getFeeAmount());
        // The fix side text becomes the SLB position id; SlbRerateManager later drops pending
        // requests whose fix side text matches an incoming report.
        order.getSlbAttributes().setSlbPositionId(parent.request.getFixSideText());
        order.getSlbAttributes().setSlbUnsolicitedRepriceId(parent.request.getSoftDollarText());
        order.setClearing(parent.request.getClearing());
        // The order goes to the consumer only after every field is set.
        callback.accept(order);
    }
}
