package com.ib.nia.omed.model.control;

/**
 * Hears of changes to the data of a model.
 *
 * @param <T> the model type
 */
public interface ModelChangeListener<T> {

	/**
	 * @param model      the model
	 * @param changeBool whether the model is in a changed state
	 */
	void onDatasetChanged(T model, boolean changeBool);

	/**
	 * The model starts or ends the transition between its automatic and manual data, which is a
	 * change of its data state.
	 */
	default void transitioningChanged(T model, boolean transitioning) {
		onDatasetChanged(model, transitioning);
	}
}
