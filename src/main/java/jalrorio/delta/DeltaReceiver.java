package jalrorio.delta;

/**
 * Receiver of a delta calculation: shows its messages and the delta it computed.
 */
public interface DeltaReceiver {

    /**
     * Shows the text.
     *
     * @param text a message of the calculation, or the computed delta
     */
    void update(String text);
}
