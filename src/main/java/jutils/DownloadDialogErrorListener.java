package jutils;

/** Reports a failed or cancelled download on the event thread. */
final class DownloadDialogErrorListener implements Runnable {
	private final DownloadDialog owner;
	private final String message;
	private final boolean cancelled;

	DownloadDialogErrorListener(DownloadDialog owner, String message, boolean cancelled) {
		this.owner = owner;
		this.message = message;
		this.cancelled = cancelled;
	}

	@Override
	public void run() {
		owner.handleError(message, cancelled);
	}
}
