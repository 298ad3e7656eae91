package jclient;

import java.io.File;

import jclient.login.UserDirUsage;

/**
 * The folders of the user's files: the settings and what a session writes beside them (message
 * traces, jts.ini) share the current profile's folder.
 */
public class UserDirs
{
	/** The folder of the usage, ending with a separator. */
	public String getPath(UserDirUsage usage) {
		File folder = new File(belvalio.Settings.getUserFilePath(usage.name().toLowerCase())).getAbsoluteFile().getParentFile();
		return folder.getPath() + File.separator;
	}

	public String getDir(UserDirUsage usage) {
		return getPath(usage);
	}

	/** The folder that exports go to unless the user chose another: the session's. */
	public String getDefaultExportDirectory() {
		return getPath(UserDirUsage.SESSION);
	}
}
