package veldaren.wintab;

/**
 * Told of the changes of a fundamentals data model, as a wintab listener.
 */
public interface EventListener extends WintabListener {
}
