package veldaren.wintab;

/**
 * Told of the state changes of a company model, as a wintab listener.
 */
public interface StateListener extends WintabListener {
}
