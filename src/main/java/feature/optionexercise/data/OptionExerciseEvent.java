package feature.optionexercise.data;

import veldaren.wintab.WintabEvent;

/**
 * What changed on the option exercise page: the manager fires one of these to the page, which
 * subscribes, rebuilds its rows or refreshes them by the type.
 */
public class OptionExerciseEvent implements WintabEvent {

	/** The kinds of change. */
	public enum Type {
		ACCOUNT_CHANGED, POSITIONS_CHANGED, FILTER_CHANGED, SOLVER_CHANGED, SUGGESTIONS_CHANGED, INSTRUMENTS_CHANGED, CONTRACT_SET
	}

	private final Type type;

	public OptionExerciseEvent(Type type) {
		this.type = type;
	}

	public Type getType() {
		return type;
	}

	/* an event of the exercise page only: not one of the window's contract, observing or permissions */

	@Override
	public boolean isECChangeEvent() {
		return false;
	}

	@Override
	public boolean isObservingStatusEvent() {
		return false;
	}

	@Override
	public boolean isPermissionsEvent() {
		return false;
	}
}
