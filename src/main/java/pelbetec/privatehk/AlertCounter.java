package pelbetec.privatehk;

/**
 * Counts the news alerts sent by the send-alert hotkey: each takes the count as its id.
 */
final class AlertCounter {
    static int count;

    private AlertCounter() {
    }
}
