package veldaren.wintab;

/**
 * A wintab that a content factory builds as a component of a grid, found there by its key.
 */
public interface WintabComponent extends Wintab {
}
