package jclient;

import belvalio.WindowsSettings;
import jutils.Log;

/**
 * Keeps the user's settings: its store writes them to the settings file of the current profile
 * (belvalio.Settings.save), the window settings as those of the current workspace.
 */
public class SettingsHolder
{
	private final Store store;
	private final BatchTracker batchTracker;

	SettingsHolder(ClientApp app) {
		this.store = new Store(new Writer(app));
		this.batchTracker = new BatchTracker(app);
	}

	/** Is told when a batch of contract definitions that restored settings wait for is complete. */
	public BatchTracker getBatchTracker() {
		return batchTracker;
	}

	public Store getStore() {
		return store;
	}

	/** The settings file, written through its writer. */
	public static class Store
	{
		private final Writer writer;

		Store(Writer writer) {
			this.writer = writer;
		}

		public Writer getWriter() {
			return writer;
		}
	}

	/** Writes the settings, and keeps the session whose settings it wrote last. */
	public static class Writer
	{
		private final ClientApp app;
		private int sessionId;

		Writer(ClientApp app) {
			this.app = app;
		}

		/** The window settings become the current workspace's, and the settings are written. */
		public void saveSettings(WindowsSettings windows) {
			app.getWorkspace().setWindowsSettings(windows);
			app.getSettings().save();
		}

		public void setSessionId(int sessionId) {
			this.sessionId = sessionId;
			Log.info("Settings saved, session:" + this.sessionId); // $NON-NLS-1$
		}
	}


	/** The settings are shown again once a restore-settings batch (elrelin.batch.BatchRequest) is complete. */
	public static class BatchTracker
	{
		private final ClientApp app;

		BatchTracker(ClientApp app) {
			this.app = app;
		}

		public void complete(int sid) {
			Log.info("Restore settings batch complete, sid:" + sid); // $NON-NLS-1$
			app.reload();
		}
	}
}
