package veldaren.wintab;

/**
 * A listener of wintab events that takes each of them in onEvent.
 */
public interface WinTabListener extends WinTabEventListener {

	@Override
	void onEvent(WinTabEvent event);
}
