package trader.order.proc;

/**
 * What the order process reports with a state change of an order
 * (iserver.OrderEventListener.onProcessState).
 */
public class OrderProcessInfo {
}
