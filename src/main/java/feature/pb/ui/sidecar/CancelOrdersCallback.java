package feature.pb.ui.sidecar;

import feature.pb.data.OrdersModel;

import jclient.ActionContext;
import jutils.Log;
import jalrotor.models.Callback;

/**
 * Cancels the orders of an orders sidecar's plan, refreshes the sidecar when asked and tells the
 * waiting caller.
 */
class CancelOrdersCallback implements Callback<Runnable> {
    private final AbstractOrdersSidecar context;
    private final CancelListener listener;
    private final SidecarOrders orders;
    private final boolean refresh;
    private final OrdersModel model;
    private final double planId;

    CancelOrdersCallback(AbstractOrdersSidecar context, CancelListener listener, SidecarOrders orders, boolean refresh,
            OrdersModel model, double planId) {
        this.context = context;
        this.listener = listener;
        this.orders = orders;
        this.refresh = refresh;
        this.model = model;
        this.planId = planId;
    }

    @Override
    public void execute(Runnable next) {
        Log.log("cancelling " + orders.getOrders().size() + " orders of plan " + planId);
        AbstractOrdersSidecar.clientAppForCancel().getOrderManager().cancelOrders(orders.getOrders(), null, ActionContext.DEFAULT);
        if (refresh) {
            context.bindPreview(model, orders);
            AbstractOrdersSidecar.resetFor(context);
        }
        if (listener != null) {
            listener.onComplete(orders);
        }
        if (next != null) {
            next.run();
        }
    }
}
