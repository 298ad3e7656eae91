package veldaren;

import java.awt.Window;

/**
 * Handle on a status window over a tile: a progress note, a message or an error, shown by a
 * {@link ProgressDialog}. close() takes it down.
 */
public class StatusDialog {

	private final ProgressDialog dialog;

	private StatusDialog(ProgressDialog dialog) {
		this.dialog = dialog;
	}

	/** Shows a running bar with the text; the flag asks for a note that stays until closed. */
	public static StatusDialog showProgress(Window owner, String text, boolean sticky) {
		return new StatusDialog(ProgressDialog.show(owner, text));
	}

	/** Shows the message, a text or a message key. */
	public static StatusDialog showMessage(Window owner, Object message, boolean sticky) {
		final StatusDialog d = new StatusDialog(ProgressDialog.show(owner, String.valueOf(message)));
		d.dialog.setProgressVisible(false);
		return d;
	}

	public static StatusDialog showError(Window owner, String error) {
		return new StatusDialog(ProgressDialog.showError(owner, error));
	}

	public void close() {
		dialog.destroy();
	}

	public boolean isClosed() {
		return !dialog.isOpen();
	}
}
