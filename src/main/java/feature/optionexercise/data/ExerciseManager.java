package feature.optionexercise.data;

import feature.optionexercise.instruction.OptionExerciseOrder;
import feature.optionexercise.suggestion.ExerciseSuggestion;

import jclient.ClientApp;
import jclient.Session;

/**
 * Builds the rows of the option exercise table from the exercise orders that its loaders
 * collected; once the table is closed the loaders' late answers are dropped.
 */
public class ExerciseManager {
	private final OptionExerciseTable table;

	public ExerciseManager(OptionExerciseTable table) {
		this.table = table;
	}

	/** Closed once its table is. */
	public boolean isClosed() {
		return table.isDisposed();
	}

	/** The settings of the option exercise page. */
	static OptionExerciseConfig getSettings() {
		return getClient().getSettings().getPageSettings().getOptionExerciseConfig();
	}

	static ClientApp getClient() {
		return ClientApp.instance();
	}

	static Session getSession() {
		return ClientApp.getSession();
	}

	/** The table the manager fills. */
	static OptionExerciseTable getContent(ExerciseManager manager) {
		return manager.table;
	}

	/** Adds the order's row, with the settings of the suggestion if there is one. */
	static void addRow(ExerciseManager manager, OptionExerciseOrder order, ExerciseSuggestion suggestion,
			boolean allowPartial) {
		if (manager.isClosed()) {
			return;
		}
		manager.table.updateExerciseState(order, suggestion == null ? null : suggestion.getSuggestions(), true);
	}
}
