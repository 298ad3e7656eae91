package trader.order.proc;

/**
 * A confirmation that is given for a value (a contract id, say): the value comes back with the
 * user's answer.
 */
public interface ValueCallback<T> extends ConfirmCallback {
    void onValue(T value);
}
