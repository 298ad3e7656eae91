package veldaren.wintab;

/**
 * Told of the changes of a view's model.
 */
public interface ModelChangeListener {

	void onModelChange(ModelChange change);
}
