package veldaren.async;

import java.awt.Window;

import javax.swing.SwingUtilities;

import veldaren.ProgressDialog;

import jutils.async.AsyncCallback;
import jutils.async.AsyncTask;

/**
 * Runs a task while a progress dialog with the given title stands over the owner window. When the
 * task delivers its result or its error, the dialog closes and the callback gets the outcome, on
 * the event thread.
 *
 * @param <V> the task's result
 */
public class ProgressRunner<V> {

	private final Window owner;
	private final String title;
	private final AsyncTask<?, V> task;
	private final AsyncCallback<V> callback;
	private ProgressDialog dialog;

	public ProgressRunner(Window owner, String title, AsyncTask<?, V> task, AsyncCallback<V> callback) {
		this.owner = owner;
		this.title = title;
		this.task = task;
		this.callback = callback;
	}

	/** Shows the dialog and starts the task. */
	public void start() {
		dialog = ProgressDialog.show(owner, title);
		task.whenDone(new Outcome());
		task.start(0);
	}

	private void finish() {
		if (dialog != null) {
			dialog.destroy();
			dialog = null;
		}
	}

	private class Outcome implements AsyncCallback<V> {
		@Override
		public void onValue(final V value) {
			SwingUtilities.invokeLater(() -> {
				finish();
				callback.onValue(value);
			});
		}

		@Override
		public void onError(final Throwable t) {
			SwingUtilities.invokeLater(() -> {
				finish();
				callback.onError(t);
			});
		}
	}
}
