package feature.optionexercise.data;

import javax.swing.SwingUtilities;

import jutils.Log;

/**
 * Runs a loader's pending rows once its wait is over, whether or not every answer came, unless
 * the manager was closed meanwhile.
 */
class PendingRowsTask implements Runnable {
	private final PendingExerciseLoader loader;
	private final ExerciseManager manager;

	PendingRowsTask(PendingExerciseLoader loader, ExerciseManager manager) {
		this.loader = loader;
		this.manager = manager;
	}

	/** The timer's thread hands on to the event thread, where the rows are built. */
	@Override
	public void run() {
		if (!SwingUtilities.isEventDispatchThread()) {
			Log.invokeLater(this);
			return;
		}
		if (!manager.isClosed()) {
			PendingExerciseLoader.invokeProcessInstructions(loader, true);
		}
	}
}
