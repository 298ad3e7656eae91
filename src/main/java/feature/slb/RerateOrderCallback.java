/*
 * Carries the details of one SLB return or rerate request until its instrument is resolved.
 * submitOrder then builds an OrderCreator from the saved order defaults and the request's account.
 * It passes the creator to the order service together with a RerateOrderPopulator that fills the
 * order from these fields.
 */
package feature.slb;

import norrivio.attribs.slb.SLBOrderTypeEnum;

import jclient.ClientApp;
import jclient.Instrument2;
import jclient.OrderCreator;

import talrenex.ExecReportElement;

import trader.common.data.InstrumentCallback;
import trader.order.OrderDefaults;

class RerateOrderCallback implements InstrumentCallback {

    final SlbRerateManager manager;

    final OrderDefaults user;

    final ExecReportElement request;

    final char side;

    final SLBOrderTypeEnum orderType;

    RerateOrderCallback(SlbRerateManager manager, OrderDefaults user,
                               ExecReportElement request, char side, SLBOrderTypeEnum orderType) {
        this.manager = manager;
        this.user = user;
        this.request = request;
        this.side = side;
        this.orderType = orderType;
    }

    @Override
    public void submitOrder(Instrument2 security) {
        OrderCreator creator = new OrderCreator(user);
        creator.setAccount(request.getAccount());
        // Preview and confirm are both switched off, so the order is created from the populator's
        // values without those steps.
        creator.setPreview(false);
        creator.setConfirm(false);

        ClientApp app = ClientApp.getInstance();
        app.getOrderService().createOrder(security, creator, new RerateOrderPopulator(this));
    }
}
