package trader.order;

/**
 * What an update of the prices of a blotter's orders works on.
 */
public final class UpdatePricesParameters {

    /**
     * Which of the blotter's orders the update, and the templater's quantities, apply to; the
     * blotter panel takes the choice from its settings and compares it with the one it subscribed.
     */
    public enum WhichOrders {
    }

    private UpdatePricesParameters() {
    }
}
