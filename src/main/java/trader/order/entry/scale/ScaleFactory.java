package trader.order.entry.scale;

import jclient.OpenOrder;

import jfix.Scale;

/** Makes the task that prices a scale order's components. */
public final class ScaleFactory {

    private ScaleFactory() {
    }

    public static ScaleTask create(OpenOrder order, OpenOrder.AttachedOrders basket, Scale scale) {
        return new ScaleTask(order, basket, scale);
    }
}
