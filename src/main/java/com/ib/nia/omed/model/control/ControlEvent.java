package com.ib.nia.omed.model.control;

/**
 * A model whose edit state its listeners follow: while it is notifying, it holds edits that can be
 * applied or ignored.
 */
public interface ControlEvent {

	void addListener(ControlStateListener listener);

	boolean hasListeners();

	void removeListener(ControlStateListener listener);

	/**
	 * Sets whether the model holds edits, and tells the listeners.
	 */
	void setNotifying(boolean notify);
}
