package feature.optionexercise.data;

/**
 * Runs a loader's pending rows once its wait is over, whether or not every answer came, unless
 * the manager was closed meanwhile.
 */
class RefreshRunnable implements Runnable {
	private final PendingExerciseLoader loader;
	private final ExerciseManager manager;

	RefreshRunnable(PendingExerciseLoader loader, ExerciseManager manager) {
		this.loader = loader;
		this.manager = manager;
	}

	@Override
	public void run() {
		if (!manager.isClosed()) {
			PendingExerciseLoader.invokeProcessInstructions(loader, true);
		}
	}
}
