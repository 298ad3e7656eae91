package feature.combo.roll;

import java.awt.Component;

import jclient.ClientApp;
import jclient.OpenOrder;

import veldaren.sidecar.PositionSidecarStrategy;

/**
 * Runs after a roll that the position's sidecar strategy supports: sends the rollover order and
 * repaints the table the position was rolled from.
 */
class StrategyRollTask implements Runnable {

    final ComboRolloverPanel panel;
    final OpenOrder order;
    final PositionSidecarStrategy strategy;

    StrategyRollTask(ComboRolloverPanel panel, OpenOrder order, PositionSidecarStrategy strategy) {
        this.panel = panel;
        this.order = order;
        this.strategy = strategy;
    }

    @Override
    public void run() {
        ClientApp.getInstance().getOrderService().transmit(order);
        final Component owner = strategy.getOwner();
        if (owner != null) {
            owner.repaint();
        }
    }
}
