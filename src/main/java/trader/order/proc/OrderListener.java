package trader.order.proc;

/**
 * A part that places orders through the order process and is timed by the server bridge
 * (IServer.getStopwatch).
 */
public interface OrderListener {
}
