package veldaren.wintab;

/**
 * The model of a wintab: listeners hear of its changes.
 */
public interface WintabModel {

	void addModelListener(ModelListener listener);

	void removeModelListener(ModelListener listener);
}
