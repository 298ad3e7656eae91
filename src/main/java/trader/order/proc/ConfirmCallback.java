package trader.order.proc;

/**
 * Receives the user's answer to a confirmation prompt.
 */
public interface ConfirmCallback {
    void onConfirm(boolean confirmed);
}
