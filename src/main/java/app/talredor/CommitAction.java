package app.talredor;

import veldaren.wintab.ModelChange;

/**
 * Sent when the settings of a term structure window were closed: carries the content as it stands
 * then, so the views and linked contents sync from it.
 */
public final class CommitAction implements ModelChange {

	private final Object state;

	public CommitAction(Object state) {
		this.state = state;
	}

	public Object getState() {
		return state;
	}
}
