package veldaren.wintab;

/**
 * Told of the events of a tab's model. Implementations take them in onTapeEvent; onEvent is the
 * name the senders call.
 */
public interface TabEventListener {

	void onTapeEvent(TabEvent event);

	default void onEvent(TabEvent event) {
		onTapeEvent(event);
	}
}
