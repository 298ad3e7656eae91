package feature.blotter;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import belvalio.BlotterSettings2;

import jutils.data.ValuePair;

import trader.order.UpdatePricesParameters.WhichOrders;

/**
 * The templater of a blotter view's orders: whether their quantities are templated, and under
 * which mass edit settings (BlotterSettings2); its clients subscribe the orders they need it for.
 */
public class OrderTemplater {

    /** The subscribed clients and the orders each subscribed for (NONE_CHOSEN where none were chosen). */
    private final Map<TemplaterClient, Object> needs = new ConcurrentHashMap<TemplaterClient, Object>();
    private static final Object NONE_CHOSEN = new Object();
    private volatile boolean quantityTemplated;
    private volatile BlotterSettings2 settings;

    /**
     * Turns quantity templating on or off, under the settings of the pair (none for a null pair).
     */
    public void templateQuantity(boolean on, ValuePair<WhichOrders, BlotterSettings2> settings) {
        this.quantityTemplated = on;
        this.settings = settings == null ? null : settings.getSecond();
    }

    void subscribe(TemplaterClient client, WhichOrders whichOrders) {
        needs.put(client, whichOrders == null ? NONE_CHOSEN : whichOrders);
    }

    void unsubscribe(TemplaterClient client) {
        needs.remove(client);
    }
}
