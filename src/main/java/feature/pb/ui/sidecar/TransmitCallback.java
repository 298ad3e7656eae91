package feature.pb.ui.sidecar;

import feature.pb.data.OrdersModel;
import feature.pb.data.PreviewResult;

import jalrotor.models.Callback;

/** Runs after an orders sidecar transmitted its plan: shows the transmitted orders in the view. */
class TransmitCallback implements Callback<Runnable> {
    private final AbstractOrdersSidecar context;
    private final OrdersModel model;
    private final SidecarOrders orders;

    TransmitCallback(AbstractOrdersSidecar context, OrdersModel model, SidecarOrders orders) {
        this.context = context;
        this.model = model;
        this.orders = orders;
    }

    @Override
    public void execute(Runnable next) {
        context.bindPreview(model, orders);
        AbstractOrdersSidecar.updateButtonsFor(context, true, PreviewResult.EMPTY);
        if (next != null) {
            next.run();
        }
    }
}
