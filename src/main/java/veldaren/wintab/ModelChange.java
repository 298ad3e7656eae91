package veldaren.wintab;

/**
 * A change of a view's model, as its ModelChangeListeners get it; the parts of the view that
 * follow its ViewChange changes get it too.
 */
public interface ModelChange extends ViewChange {
}
