package veldaren.wintab;

/**
 * Told of the events of the window tab that hosts a panel, as a wintab listener.
 */
public interface WintabHostListener extends WintabListener {
}
