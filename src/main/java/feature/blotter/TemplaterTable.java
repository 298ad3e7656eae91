package feature.blotter;

import trader.order.UpdatePricesParameters.WhichOrders;

/**
 * Subscribes the needs of a blotter view's templater client to the view's templater (for which
 * orders), and takes them off again.
 */
final class TemplaterTable {

    private TemplaterTable() {
    }

    /** The client's needs go to the templater for the orders chosen (none chosen: null). */
    static void subscribeTemplaterNeeds(OrderTemplater templater, TemplaterClient client, WhichOrders whichOrders) {
        templater.subscribe(client, whichOrders);
        client.setWhichOrders(whichOrders);
    }

    static void desubscribeTemplaterNeeds(OrderTemplater templater, TemplaterClient client) {
        templater.unsubscribe(client);
        client.setWhichOrders(null);
    }
}
