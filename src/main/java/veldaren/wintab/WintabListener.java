package veldaren.wintab;

/**
 * Told of the events of a wintab.
 */
public interface WintabListener {

	void onEvent(WintabEvent event);
}
