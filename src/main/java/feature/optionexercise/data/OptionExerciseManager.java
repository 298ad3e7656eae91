package feature.optionexercise.data;

import java.util.ArrayList;
import java.util.List;

import feature.optionexercise.OptionExerciseContent;
import feature.optionexercise.OptionExerciseContent.FilterType;
import feature.optionexercise.OptionExerciseModel.ExerciseTab;

/**
 * Lists the options of the exercise page: it filters them as the page's content says, in the
 * current exercise session, and tells the page's tab of each change.
 */
public class OptionExerciseManager {
	private final OptionExerciseContent content;
	private final ExerciseTab tab;
	private ExerciseSession session;
	private final SuggestionSource suggestionSource = new SuggestionSource();
	private volatile List<jclient.Instrument2> contracts = new ArrayList<jclient.Instrument2>();

	public OptionExerciseManager(OptionExerciseContent content, ExerciseTab tab) {
		this.content = content;
		this.tab = tab;
	}

	public FilterType getFilterType() {
		return content.getFilterType();
	}

	/** The page's saved content: the account, its filter and solver. */
	OptionExerciseContent getContent() {
		return content;
	}

	/** Tells the page (the listeners of its tab) of a change of the given kind. */
	public void fireEvent(OptionExerciseEvent.Type type) {
		tab.fire(new OptionExerciseEvent(type));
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
		session = new ExerciseSession(this);
		return session;
	}

	/** The last suggestion that came for the account. */
	public SuggestionSource getSuggestionSource() {
		return suggestionSource;
	}

	/** Takes the contracts whose exercise instructions the page lists; false when there are none. */
	boolean processInstructions(List<jclient.Instrument2> contractSet) {
		contracts = new ArrayList<jclient.Instrument2>(contractSet);
		return !contracts.isEmpty();
	}

	/** The contracts of the last contract set. */
	public List<jclient.Instrument2> getContracts() {
		return contracts;
	}
}
