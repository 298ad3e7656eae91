package jclient;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import jutils.Log;

import trader.common.tag.TagDescription;

/**
 * Recovers the user's settings from the backup of the workspace file, read over the settings in
 * use as the start reads the workspace file.
 */
public class SettingsRecovery
{
	/**
	 * Reads the backup into the settings; the tag names the window the recovery was asked from.
	 *
	 * @return false when there is no backup or it cannot be read
	 */
	public boolean recover(TagDescription tag) {
		File backup = new File(belvalio.Settings.getBackupWorkspaceFile());
		belvalio.Settings settings = ClientApp.getInstance().getSettings();
		if (!backup.exists() || settings == null) {
			Log.warn("settings recovery: no backup " + backup); // $NON-NLS-1$
			return false;
		}
		try (InputStream in = new FileInputStream(backup)) {
			mivalia.XmlParser.parse(settings, in);
		} catch (IOException e) {
			Log.error("settings recovery: cannot read " + backup, e); // $NON-NLS-1$
			return false;
		}
		Log.info("settings recovered from " + backup + (tag == null ? "" : " for " + tag.getKey())); // $NON-NLS-1$ // $NON-NLS-2$
		return true;
	}
}
