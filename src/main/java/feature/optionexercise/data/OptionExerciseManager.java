package feature.optionexercise.data;

import feature.optionexercise.OptionExerciseContent;
import feature.optionexercise.OptionExerciseContent.FilterType;

/**
 * Lists the options of the exercise page: it filters them as the page's content says, in the
 * current exercise session.
 */
public class OptionExerciseManager {
	private final OptionExerciseContent content;
	private ExerciseSession session;

	public OptionExerciseManager(OptionExerciseContent content) {
		this.content = content;
	}

	public FilterType getFilterType() {
		return content.getFilterType();
	}

	/** The current session, or null before the first one started. */
	public synchronized ExerciseSession getSession() {
		return session;
	}

	/** Starts a new session; the one before it is no longer active. */
	public synchronized ExerciseSession startSession() {
		if (session != null) {
			session.close();
		}
		session = new ExerciseSession();
		return session;
	}
}
