package jutils;

/** The transfer has started: the dialog comes to the front. */
final class DownloadDialogStopListener implements Runnable {
	private final DownloadDialog owner;

	DownloadDialogStopListener(DownloadDialog owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		if (owner.getDialog().isShowing()) {
			owner.getDialog().toFront();
		}
	}
}
