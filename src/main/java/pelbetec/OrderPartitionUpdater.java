/*
 * A deferred task that attaches an order model to the controller of a partition view, provided the
 * order and the view are still live when it runs.
 */
package pelbetec;

import feature.partitions.ui.PartitionSource;
import feature.partitions.ui.PartitionView;

import jclient.PositionModel;

/**
 * Attaches given order model to the controller of given partition view.
 */
class OrderPartitionUpdater implements Runnable {
    final PositionModel order;
    final PartitionView partitions;

    OrderPartitionUpdater(CreateOrderAction action, PositionModel order, PartitionView partitions) {
        this.action = action;
        this.order = order;
        this.partitions = partitions;
    }


    @Override
    public void run() {
        boolean debug = HotkeyAction.isDebugMode();

        // Any of these three conditions means the attach would target a disposed order, a closed
        // view or a missing controller, so the task does nothing.
        if (order.isDisposed()) {
            return;
        }
        if (partitions.isClosed()) {
            return;
        }
        if (partitions.getController() == null) {
            return;
        }

        // Requires the position model to also be a PartitionSource; otherwise the cast throws.
        partitions.getController().attach((PartitionSource) order, partitions);
    }

    final CreateOrderAction action;

}
