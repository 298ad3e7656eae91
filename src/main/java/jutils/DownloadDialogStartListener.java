package jutils;

/** Shows the download dialog, packed and centered. */
final class DownloadDialogStartListener implements Runnable {
	private final DownloadDialog owner;

	DownloadDialogStartListener(DownloadDialog owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.getDialog().pack();
		Log.center(owner.getDialog());
		owner.getDialog().setVisible(true);
	}
}
