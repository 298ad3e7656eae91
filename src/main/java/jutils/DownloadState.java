package jutils;

/** Is told how a download ended. DEFAULT only logs it; a caller that must act passes its own. */
public class DownloadState {

	public static final DownloadState DEFAULT = new DownloadState();

	public void onFinished() {
		Log.info("Download finished");
	}

	public void onCancelled() {
		Log.info("Download cancelled");
	}

	public void onFailed(String reason) {
		Log.warn("Download failed: " + reason);
	}
}
