package twslaunch.jutils;

/**
 * Learns how a download goes.
 */
public interface DownloadListener {
	void onStarted();

	void onProgress(long downloaded, long total);

	/** The download ended; rc is 0 on success. */
	void onStopped(int rc);

	void failOnException(Exception caught, String task);
}
