package feature.configupload;

import jutils.Log;
import jutils.NamedThread;

/**
 * Watches a settings download: once it has run for the time allowed, the download is stopped, so
 * a stuck connection does not hold up the start.
 */
class DownloadWatchdog extends NamedThread
{
	static final long TIMEOUT = 60000;

	final SettingsDownloader downloader;

	DownloadWatchdog(SettingsDownloader downloader, String name)
	{
		super(name);
		this.downloader = downloader;
		setDaemon(true);
	}

	@Override
	public void run()
	{
		try
		{
			Thread.sleep(TIMEOUT);
		}
		catch (InterruptedException e)
		{
			return;
		}
		Log.notice("S3: Download timed out");
		SettingsDownloader.interrupt(downloader);
	}
}
