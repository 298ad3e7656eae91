/*
 * Downloads a gzip-compressed settings file over HTTP into a temporary file beside the local copy,
 * checks it by parsing, then renames it over the local file, and shows a progress dialog only when
 * the transfer is slow. download() calls downloadSettings() up to two times while the shared
 * volatile cancelled flag is false. That flag means "stop trying": it is set by a user interrupt,
 * a 404, a newer local copy, a connection error or a successful rename. If neither attempt sets
 * it, download() reports an error and unchecks the owner's setting.
 */
package feature.configupload;

import java.awt.Component;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.Date;
import java.util.zip.GZIPInputStream;

import jfix.ActionHandler;

import ji18n.Language;

import belvalio.Settings;

import jutils.PercentDownloadDialog;
import jutils.Log;
import jutils.NamedThread;

import mivalia.XmlParser;

import twslaunch.jutils.ApiConnection;
import twslaunch.jutils.CommandBase;
import twslaunch.jutils.FileUtils;
import twslaunch.jutils.ServerClock;

class SettingsDownloader extends PercentDownloadDialog
{
	/**
	 * The content length counts compressed bytes, so the decompressed total is guessed at fifteen
	 * times it; for example, 10,000 bytes on the wire gives an estimate of 150,000.
	 */
	private static final int ESTIMATE_MULTIPLIER = 15;
	private static final int BUFFER_SIZE = 8192;
	private final SettingsSource settingsSource;
	private final SettingsServer serverSource;
	private final String settingsPath;
	private final ActionHandler listener;
	/**
	 * Volatile because interruptDownload, reached from the dialog's close handler, writes it while
	 * the read loop polls it.
	 */
	private volatile boolean cancelled = false;
	/**
	 * Kept as a field so interruptDownload can close the stream the read loop is using.
	 */
	private InputStream inputStream;
	final SettingsOwner owner;
	private NamedThread downloadThread = new DownloadWatchdog (this, "Download_interrupter");
	
	public SettingsDownloader (SettingsOwner owner, String jobName, SettingsSource settingsSource, SettingsServer serverSource, String settingsPath, ActionHandler listener)
	{
		super (SettingsOwner.getFrame(owner), null, null, jobName, false);
		this.owner = owner;
		this.settingsSource = settingsSource;
		this.serverSource = serverSource;
		this.settingsPath = settingsPath;
		this.listener = listener;
		Log.registerWindow(getDialog());
	}

	public void download ()
	{
		if(settingsSource.hasLocalFile())
		{
			Log.notice("local timestamp = " + new Date (settingsSource.getLocalTimestamp()));
		}

		// Each pass ends early once cancelled is set, so a definite outcome in the first attempt
		// skips the second.
		int attempt = 0;
		while(attempt < 2 && !cancelled)
		{
			downloadSettings ();
			
			Log.sleep(1000);
			
			attempt++;
		}
		
		setProgress (1);

		// Still false here means no attempt reached a definite outcome, success included.
		if(!cancelled)
		{
			Log.info("S3: Settings download did not complete as expected");
			cancelled = true;
			 SettingsOwner.setError(owner, Language.get("Cant_download_settings"));
			 Log.notice( "S3: Unchecking the checkbox for the session");
			 SettingsOwner.setChecked(owner, false);
		}
	}

	private void downloadSettings ()
	{
		inputStream = null;
		FileOutputStream fos = null;
		try
		{
			String fullPath = settingsSource.buildUrl(serverSource.getBaseUrl(), serverSource.getFolder (), settingsPath);
			if (Log.isVerbose() && ActionHandler.isTracing())
			{
				Log.info("S3: Opening URL connection to " + fullPath);
			}
			HttpURLConnection urlCon = new ApiConnection (fullPath).open();
			urlCon.addRequestProperty ("Content-Type", "");

			int responseCode = urlCon.getResponseCode();
			Log.info("S3: Response code during downloading = " + responseCode);
			// A 404 sets cancelled so no retry happens. Other non-OK codes return with the flag
			// unchanged, so the second attempt tries again.
			if (responseCode == HttpURLConnection.HTTP_NOT_FOUND)
			{
				Log.info("S3: Failed, response code was HTTP_NOT_FOUND");
				cancelled = true;
				return;
			}
			else if(responseCode != HttpURLConnection.HTTP_OK)
			{
				Log.info("S3: Failed, response code was " + responseCode);
				return;
			}
			long remoteTimestamp = urlCon.getLastModified();
			long localTimestamp = settingsSource.getLocalTimestamp();
			// The server clock offset shifts the local time onto the server's base. For example,
			// local 1,000,000 ms with offset 5,000 gives 1,005,000, and the remote copy must be
			// later than that to be fetched.
			long adjustedLocalTimestamp = localTimestamp + ServerClock.getOffset ();

			Log.info("S3: Remote timestamp = " + new Date (remoteTimestamp));
			Log.info("S3: Adjusted local timestamp = " + new Date (adjustedLocalTimestamp));
			
			// A negative local timestamp is taken to mean there is no local file.
			if(localTimestamp < 0)
			{
				Log.info("S3: Local file does not not exist, downloading the remote");
			}
			else if(remoteTimestamp > adjustedLocalTimestamp)
			{
				Log.info("S3: Remote file is newer, downloading the remote");
			}
			else
			{
				Log.notice("S3: Local file is newer, using the local settings file");
				cancelled = true;
				return;
			}

			Log.info("S3: Starting download settings");
			
			// A second attempt may find the thread already alive, so it is started only when it is
			// not.
			boolean threadRunning = downloadThread.isAlive ();
			if(!threadRunning)
			{
				downloadThread.start();
			}
			// getContentLength returns -1 when the length is unknown, giving -15. The max at each
			// loop step then lifts the estimate to the bytes actually read.
			int estimatedTotal = urlCon.getContentLength () * ESTIMATE_MULTIPLIER;
			int totalRead = 0;

			inputStream = new GZIPInputStream(urlCon.getInputStream());
			File localFile = settingsSource.getLocalFile();
			// Writing to a sibling temp file means a partial or invalid download never replaces
			// the existing local file.
			File downloadedTemp = new File (localFile.getCanonicalPath() + ".downloaded");
			
			FileUtils.makeDirs(downloadedTemp.getParent());
			fos = new FileOutputStream(downloadedTemp);
			byte[] b = new byte[BUFFER_SIZE];
			int byteCount;
			long startedAt = System.currentTimeMillis ();
			while (!cancelled && (byteCount = inputStream.read(b)) >= 0 )
			{
				fos.write(b, 0, byteCount);
				totalRead += byteCount;
				estimatedTotal = Math.max (estimatedTotal, totalRead);
				//if we have been trying to download that for more than 1.5 sec, let's show the progress bar
				if(!getDialog().isVisible())
				{
					long gotStuckFor = System.currentTimeMillis() - startedAt;
					// Example: after 2 s with 40,000 of an estimated 150,000 bytes read, 80,000 <
					// 150,000, so the dialog appears.
					if(gotStuckFor > 1500 && totalRead * 2 < estimatedTotal)
					{
						getDialog().setVisible(true);
					}
				}
				updateProgress(totalRead, estimatedTotal);
			}

			Log.info("S3: Download is complete");
			fos.close();
			setProgress (1);
			// A cancel during the read skips validation and the rename.
			if(!cancelled)
			{
				try
				{
					Log.info("S3: Download was successful");
					Settings tmpContainer = new Settings();
					FileInputStream fis = new FileInputStream(downloadedTemp);
					try
					{
						// The parse only checks the download. Any exception is caught below and
						// the temp file is deleted.
						XmlParser.parse (tmpContainer, fis);
					}
					finally
					{
						fis.close();
					}
					Log.info("S3: Validated tws.xml settings file");
					// A failed delete only reports an error; the rename is still attempted.
					if (localFile.exists() && !localFile.delete())
					{
						Log.notice("S3: Error, can't delete existing " + localFile);
						SettingsOwner.setError(owner, Language.get("Cant_download_settings"));
					}
					// a successful rename also ends further download attempts
					cancelled = downloadedTemp.renameTo(localFile);
					if(!cancelled)
					{
						Log.notice("S3: Error, can't rename temp file to " + localFile);
						SettingsOwner.setError(owner, Language.get("Cant_download_settings"));
					}
					else
					{
						SettingsOwner.setError(owner, (String)null);
					}
				}
				catch(Exception e)
				{
					Log.notice("S3: Error, could not validate downloaded tws.xml " + e);
					downloadedTemp.delete();
					SettingsOwner.setError(owner, Language.get("Cant_download_settings"));
					return;
				}
			}
		}
		catch (IOException io)
		{
			Log.error("S3: Error, can't connect to host - " + io, io);
			// When the capability check returns false, the error is cleared instead of shown.
			if(!SettingsOwner.getApplication().getConfig ().getCapabilities ().canBrowseHttpS())
			{
				SettingsOwner.setError(owner, (String)null);
			}
			else
			{
				SettingsOwner.setError(owner, Language.get("Cant_download_settings"));
			}
			cancelled = true;
			 Log.info( "S3: Unchecking the checkbox for the session");
			 SettingsOwner.setChecked(owner, false);
		}
		catch (Exception e)
		{
			// Other exceptions leave cancelled unchanged, so download() may try again.
			Log.exception("S3: Error, could not download", e);
		}
		finally
		{
			if(inputStream != null)
			{
				try
				{
					inputStream.close();
				}
				catch (Exception e) {}
			}
			if(fos != null)
			{
				try
				{
					fos.close();
				}
				catch (Exception e) {}
			}
			// Runs after every attempt, failures included, loading whatever is now at the local
			// path when the owner's storage reports isS3.
			if(SettingsOwner.getStorage(owner).isS3())
			{
				 SettingsOwner.loadSettings(owner, settingsSource.getLocalFile(), listener);
			}
		}
	}
	
	@Override
	public void onClose ()
	{
		// The download stops only if the user confirms.
		if(Log.confirm((Component) getDialog(), Language.get("Stop_downloading_settings")))
		{
			interruptDownload ();
		}
	}

	@Override
	public void setProgress (int completePerc)
	{
		// The percentage is ignored; each call schedules a CloseProgressTask on the
		// later-invocation queue.
		CommandBase.invokeLater(new CloseProgressTask(this));
	}
	
	/**
	 * Returns at once if the flag is already set, so a finished or stopped download is not closed
	 * again.
	 */
	private synchronized void interruptDownload ()
	{
		if(cancelled)
		{
			return;
		}
		Log.notice("Interrupting download");
		cancelled = true;
		if(inputStream != null)
		{
			try
			{
				inputStream.close();
			}
			catch (Exception ignored) {}
		}
	}

	// lets other classes stop the running download
	static void interrupt (SettingsDownloader downloader)
	{
		downloader.interruptDownload ();
	}
}
