package trader.order.message;

/**
 * A source of order messages, such as the checks of an order being confirmed: the messages it
 * holds now, whether it is still open, and its listeners.
 */
public interface MessageSource {

    int getMessageCount();

    Message getMessage(int index);

    boolean isOpen();

    void addListener(MessageListener listener);

    void removeListener(MessageListener listener);
}
