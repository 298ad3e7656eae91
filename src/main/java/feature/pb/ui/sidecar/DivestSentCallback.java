package feature.pb.ui.sidecar;

import feature.partitions.DeploymentPeriod;
import feature.partitions.PartitionOrder;
import feature.pb.data.BacktestingToolTemplate;
import feature.pb.data.OrdersModel;
import feature.pb.data.PreviewResult;
import feature.pb.data.SizingResults;

import java.util.ArrayList;
import java.util.List;

import jclient.OpenOrder;
import jutils.Log;
import jalrotor.models.Callback;

/**
 * Runs once an orders sidecar's divest went out: records the divested orders as partition orders
 * at their current prices, shows them in the view, and runs the next step.
 */
class DivestSentCallback implements Callback<Runnable> {
    private final AbstractOrdersSidecar context;
    private final OrdersModel model;
    private final SidecarOrders orders;
    private final DeploymentPeriod period;
    private final SizingResults sizing;
    private final boolean closePositions;
    private final BacktestingToolTemplate template;
    private final List<PartitionOrder> partition = new ArrayList<>();

    DivestSentCallback(AbstractOrdersSidecar context, OrdersModel model, SidecarOrders orders, DeploymentPeriod period,
            SizingResults sizing, boolean closePositions, BacktestingToolTemplate template) {
        this.context = context;
        this.model = model;
        this.orders = orders;
        this.period = period;
        this.sizing = sizing;
        this.closePositions = closePositions;
        this.template = template;
    }

    List<PartitionOrder> getPartition() {
        return partition;
    }

    @Override
    public void execute(Runnable next) {
        partition.clear();
        for (OpenOrder order : orders.getOrders()) {
            partition.add(AbstractOrdersSidecar.createPartitionFor(order));
        }
        Log.log("divested " + template.getTitle() + ": " + partition.size() + " orders, close positions " + closePositions
                + (period != null ? ", over " + period.getSteps() + " steps" : "")
                + (sizing != null && sizing.hasOrders() ? ", sized" : ""));
        context.bindPreview(model, orders);
        AbstractOrdersSidecar.updateButtonsFor(context, true, PreviewResult.EMPTY);
        if (next != null) {
            next.run();
        }
    }
}
