package veldaren.wintab;

import java.util.EventObject;

/**
 * A change of a wintab model.
 */
public abstract class ModelEvent extends EventObject {

	private static final long serialVersionUID = 1L;

	protected ModelEvent(Object source) {
		super(source);
	}

	/** Whether the change is of the model's observing status. */
	public abstract boolean isObservingStatusEvent();
}
