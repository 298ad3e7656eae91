package veldaren.wintab;

/**
 * Told of the events of a wintab. Implementations take them in one of the two methods, under
 * either name; each hands on to the other.
 */
public interface WinTabEventListener extends TabEventListener {

	/** A tab event that is a wintab event goes to handleEvent; others are not for this listener. */
	@Override
	default void onTapeEvent(TabEvent event) {
		if (event instanceof WinTabEvent) {
			handleEvent((WinTabEvent) event);
		}
	}

	default void onEvent(WinTabEvent event) {
		handleEvent(event);
	}

	default void handleEvent(WinTabEvent event) {
		onEvent(event);
	}
}
