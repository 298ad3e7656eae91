package com.ib.nia.omed.model.control;

/**
 * Hears of the edit state of a model (see ControlEvent).
 */
public interface ControlStateListener {

	/**
	 * @param e        the model
	 * @param editBool whether it now holds edits
	 */
	void onControlChanged(ControlEvent e, boolean editBool);
}
