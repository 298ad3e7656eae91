package feature.configupload;

/**
 * Closes the progress dialog of a settings download once the download has ended.
 */
class CloseProgressTask implements Runnable
{
	final SettingsDownloader downloader;

	CloseProgressTask(SettingsDownloader downloader)
	{
		this.downloader = downloader;
	}

	@Override
	public void run()
	{
		downloader.getDialog().setVisible(false);
	}
}
