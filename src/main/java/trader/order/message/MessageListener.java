package trader.order.message;

/**
 * Told of what happens to a source of order messages: its messages changed, or it was closed.
 */
public interface MessageListener {

    void onMessage(MessageEvent evt);
}
