package jutils;

/** Keeps the latest download counts; run() shows them in the dialog (the rate limiter calls it on the event thread). */
final class ProgressThrottle implements Runnable {
	private final DownloadDialog dialog;
	private volatile long downloaded;
	private volatile long total;

	ProgressThrottle(DownloadDialog dialog) {
		this.dialog = dialog;
	}

	void update(long downloaded, long total) {
		this.downloaded = downloaded;
		this.total = total;
	}

	@Override
	public void run() {
		DownloadDialog.showProgress(dialog, downloaded, total);
	}
}
