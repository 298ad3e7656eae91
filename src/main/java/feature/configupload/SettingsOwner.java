package feature.configupload;

import java.awt.Window;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

import jclient.ClientApp;

import jfix.ActionHandler;

import belvalio.Settings;

import jutils.Log;

import mivalia.XmlParser;

/**
 * The session whose settings are downloaded: the window the progress shows over, where the
 * settings are kept, whether the user keeps them on the server (the session's checkbox), and the
 * error shown for the last attempt.
 */
class SettingsOwner
{
	/** Where a session keeps its settings. */
	enum Storage
	{
		LOCAL,
		S3;

		boolean isS3()
		{
			return this == S3;
		}
	}

	private final Window frame;
	private final Storage storage;
	private volatile boolean checked;
	private volatile String error;
	private volatile Settings settings;

	SettingsOwner(Window frame, Storage storage)
	{
		this.frame = frame;
		this.storage = storage;
		this.checked = storage.isS3();
	}

	boolean isChecked()
	{
		return checked;
	}

	String getError()
	{
		return error;
	}

	/** The settings last loaded from the file, or null before any. */
	Settings getSettings()
	{
		return settings;
	}

	static ClientApp getApplication()
	{
		return ClientApp.getInstance();
	}

	static Window getFrame(SettingsOwner owner)
	{
		return owner.frame;
	}

	static Storage getStorage(SettingsOwner owner)
	{
		return owner.storage;
	}

	static void setChecked(SettingsOwner owner, boolean checked)
	{
		owner.checked = checked;
	}

	static void setError(SettingsOwner owner, String error)
	{
		owner.error = error;
	}

	/** Reads the settings of the file, if there is one. */
	static void loadSettings(SettingsOwner owner, File file, ActionHandler listener)
	{
		if (file == null || !file.isFile())
		{
			return;
		}
		final Settings loaded = new Settings();
		try (InputStream in = new FileInputStream(file))
		{
			XmlParser.parse(loaded, in);
			owner.settings = loaded;
			Log.info("S3: Loaded settings from " + file);
		}
		catch (Exception e)
		{
			Log.error("S3: Can't read settings from " + file + ": " + e, e);
			setError(owner, e.toString());
		}
	}
}
