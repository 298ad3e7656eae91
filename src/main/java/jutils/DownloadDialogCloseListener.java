package jutils;

/** Closes the dialog of a finished download. */
final class DownloadDialogCloseListener implements Runnable {
	private final DownloadDialog owner;

	DownloadDialogCloseListener(DownloadDialog owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		DownloadDialog.finish(owner);
	}
}
