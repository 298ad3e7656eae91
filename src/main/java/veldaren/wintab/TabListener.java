package veldaren.wintab;

/**
 * Told of the events of the tab a window sits in.
 */
public interface TabListener extends WintabListener {
}
