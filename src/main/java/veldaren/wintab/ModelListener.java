package veldaren.wintab;

/**
 * Told of the changes of a wintab model.
 */
public interface ModelListener {

	void onModelChanged(ModelEvent event);
}
