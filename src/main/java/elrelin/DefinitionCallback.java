package elrelin;

import jclient.Instrument2;

/**
 * Callback for changed instrument sets and for plain-text messages.
 */
public interface DefinitionCallback {
    void onDefinitionsChanged(Instrument2[] instruments);

    void onMessage(String message);

    /** A request failed; by default the error is told as a message. */
    default void onError(String message) {
        onMessage(message);
    }
}
