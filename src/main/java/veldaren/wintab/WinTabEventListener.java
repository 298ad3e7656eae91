package veldaren.wintab;

/**
 * Told of the events of a wintab. Implementations take them in one of the two methods, under
 * either name; each hands on to the other.
 */
public interface WinTabEventListener {

	default void onEvent(WinTabEvent event) {
		handleEvent(event);
	}

	default void handleEvent(WinTabEvent event) {
		onEvent(event);
	}
}
