package trader.order.proc;

/**
 * A step of the order process that a part placing orders is asked to carry out, with the dialog
 * that it needs (OrderListener.sendCommand).
 */
public interface OrderCommand {
}
