package com.ib.nia.omed.model.control;

/**
 * Hears that a model is highlighted (under the mouse in a list, say) or not.
 *
 * @param <T> the model type
 */
public interface HighlightListener<T> {

	void highlightModel(T model, boolean isHighlighted);
}
