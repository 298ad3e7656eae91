/*
 * Runs a contract-set step for the owning session: at runtime, and only while the session's
 * loading flag is clear, it hands the session's contract sets to the session's loader. The loader
 * then fires a CONTRACT_SET event only when processing succeeds and the loader is an
 * OptionExerciseManager.
 */
package feature.optionexercise.data;

class ContractSetRunnable implements Runnable {

	final ExerciseSession owner;

	ContractSetRunnable(ExerciseSession exerciseSession) {
		owner = exerciseSession;
	}

	public void run() {
		boolean enabled = OptionExerciseDataRow.isRuntime();
		// The loading flag is read once, before any work; at runtime a set flag ends the run with
		// nothing processed.
		boolean proceed = ExerciseSession.getLoadingFlag(owner).get();

		if (enabled) {
			if (proceed) return;

			proceed = ExerciseSession
					.getLoader(owner)
					.processInstructions(ExerciseSession
							.getContractSets(owner));

			if (!proceed) return;

			// A loader of any other type stops here, so the event comes only from the manager.
			proceed = ExerciseSession
					.getLoader(owner) instanceof OptionExerciseManager;
		}

		if (!proceed) return;

		ExerciseSession
				.getLoader(owner)
				.fireEvent(OptionExerciseEvent.Type.CONTRACT_SET);
	}
}
