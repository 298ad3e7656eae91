package feature.pb.ui.sidecar;

import feature.pb.data.OrdersModel;
import feature.pb.data.PreviewResult;

import jalrotor.models.Callback;

/** Runs after an orders sidecar transmitted its plan: shows the transmitted orders in the view. */
class Clock implements Callback<Runnable> {
    private final AbstractOrdersSidecar context;
    private final OrdersModel model;
    private final FilterCallback orders;

    Clock(AbstractOrdersSidecar context, OrdersModel model, FilterCallback orders) {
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
