package veldaren.wintab;

/**
 * Told of the events of the window tab a panel sits in, as a wintab listener.
 */
public interface TabWindowListener extends WintabListener {
}
