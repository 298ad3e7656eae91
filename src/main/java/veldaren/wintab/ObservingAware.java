package veldaren.wintab;

/**
 * A model that follows whether its window only observes (shows data without trading).
 */
public interface ObservingAware {

	boolean isObserving();

	void updateObserving(boolean observing);
}
