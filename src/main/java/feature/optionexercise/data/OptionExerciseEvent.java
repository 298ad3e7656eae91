package feature.optionexercise.data;

/**
 * What changed on the option exercise page: the manager fires one of these to the page, which
 * subscribes, rebuilds its rows or refreshes them by the type.
 */
public class OptionExerciseEvent {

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
}
