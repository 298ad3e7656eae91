package trader.order.proc;

/**
 * The state of an order in the order process (iserver.OrderEventListener.onProcessState).
 */
public class OrderState {
}
