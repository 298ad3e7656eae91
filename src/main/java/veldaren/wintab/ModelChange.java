package veldaren.wintab;

/**
 * A change of a view's model, as its ModelChangeListeners get it.
 */
public interface ModelChange {
}
