package veldaren.wintab;

/**
 * A change of a view's model, as its ModelChangeListeners get it; the parts of the view that
 * follow its Clock changes get it too.
 */
public interface ModelChange extends Clock {
}
