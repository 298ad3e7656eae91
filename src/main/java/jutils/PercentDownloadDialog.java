package jutils;

import java.awt.Window;

import twslaunch.jutils.ApiConnection;

/** A download dialog whose job reports its progress in percent. */
public class PercentDownloadDialog extends DownloadDialog {

	public PercentDownloadDialog(Window parent, ApiConnection downloader, String url, String title, boolean exitOnFailure) {
		super(parent, downloader, url, title, exitOnFailure);
	}

	/** Shows the job's progress, 0 to 100 percent. */
	public void setProgress(int completePercent) {
		Log.runOnUiThread(() -> DownloadDialog.showProgress(this, Math.max(0, Math.min(100, completePercent)), 100));
	}

	/** Shows the job's progress as the part done of the total. */
	public void updateProgress(int done, int total) {
		Log.runOnUiThread(() -> DownloadDialog.showProgress(this, Math.max(0, done), Math.max(1, total)));
	}
}
