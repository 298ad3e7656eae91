package feature.optionexercise.data;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import brokerage.PriceUtils;

import jclient.Instrument2;

import feature.optionexercise.OptionExerciseContent;
import feature.optionexercise.suggestion.ExerciseSuggestion;

import portfolio.PortfolioChangeEvent;

/**
 * One exercise session of the option exercise page: the listing of an account's exercise orders
 * from its start until the manager starts the next one or closes it. Position changes and
 * suggestions that reach it (its queue) are handed to the page while it is active.
 */
public class ExerciseSession {
	private final AtomicBoolean active = new AtomicBoolean(true);
	private final OptionExerciseManager manager;
	/** Set while the session's rows load: a contract set then waits for the load. */
	private final AtomicBoolean loading = new AtomicBoolean();
	/** The contracts whose exercise instructions the session lists, as they were set. */
	private final List<Instrument2> contractSets = new CopyOnWriteArrayList<Instrument2>();

	ExerciseSession(OptionExerciseManager manager) {
		this.manager = manager;
	}

	public boolean isActive() {
		return active.get();
	}

	void close() {
		active.set(false);
	}

	/** A position of the account was added, changed or removed: the page rebuilds its rows. */
	static void handlePosition(ExerciseSession session, PortfolioChangeEvent.EventType type, PriceUtils position) {
		if (session.isActive()) {
			session.manager.fireEvent(OptionExerciseEvent.Type.POSITIONS_CHANGED);
		}
	}

	/**
	 * New suggestions came for the account: the solver keeps its positions and takes them, and the
	 * page shows them. Without a solver (no positions known yet) there is nothing to suggest for.
	 */
	static void handleSuggestion(ExerciseSession session, ExerciseSuggestion suggestion) {
		if (!session.isActive()) {
			return;
		}
		session.manager.getSuggestionSource().setSuggestion(suggestion);
		OptionExerciseContent content = session.manager.getContent();
		OptionExerciseSolver solver = content.getSolver();
		if (solver == null) {
			return;
		}
		content.setSolver(solver.withSuggestion(suggestion.getSuggestions()));
		session.manager.fireEvent(OptionExerciseEvent.Type.SUGGESTIONS_CHANGED);
	}

	/** Sets the contracts whose instructions the session lists; the manager takes them on the event thread. */
	void setContracts(List<Instrument2> contracts) {
		contractSets.clear();
		contractSets.addAll(contracts);
		jutils.Log.invokeLater(new ContractSetRunnable(this));
	}

	static AtomicBoolean getLoadingFlag(ExerciseSession session) {
		return session.loading;
	}

	static OptionExerciseManager getLoader(ExerciseSession session) {
		return session.manager;
	}

	static List<Instrument2> getContractSets(ExerciseSession session) {
		return session.contractSets;
	}
}
