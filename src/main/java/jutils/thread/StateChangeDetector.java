package jutils.thread;

/** Remembers a state and tells whether a new one differs: change(x) is true when x is new. */
public class StateChangeDetector {

	private Boolean state;

	public synchronized boolean change(boolean newState) {
		if (state != null && state.booleanValue() == newState) {
			return false;
		}
		state = Boolean.valueOf(newState);
		return true;
	}
}
