package com.ib.nia.omed.model.control;

/**
 * Hears of changes to the data of a model; a listener overrides the events it follows.
 *
 * @param <T> the model type
 */
public interface ModelChangeListener<T> {

	/**
	 * @param model      the model
	 * @param changeBool whether the model is in a changed state
	 */
	default void onDatasetChanged(T model, boolean changeBool) {
	}

	/**
	 * The model starts or ends the transition between its automatic and manual data, which is a
	 * change of its data state.
	 */
	default void transitioningChanged(T model, boolean transitioning) {
		onDatasetChanged(model, transitioning);
	}

	/**
	 * The model starts or ends loading its data.
	 */
	default void setLoadingItem(T model, boolean loading) {
	}
}
