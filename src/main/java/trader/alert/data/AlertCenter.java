package trader.alert.data;

/**
 * The alerts of the session as the program keeps them: the orders that triggered alerts place.
 */
public class AlertCenter implements AlertStore {

    private final AlertOrderList orders = new AlertOrderList();

    public AlertOrderList getOrders() {
        return orders;
    }

    /** Writes the orders of the alerts, for the diagnostics. */
    public void dump(twslaunch.jutils.MessageWriter writer) {
        writer.writeLine("Alerts: " + orders.size() + " orders");
        for (jclient.OpenOrder order : orders) {
            writer.writeLine("  " + order);
        }
    }
}
