package feature.configupload;

import java.io.File;

/**
 * The settings file that a download replaces: the local copy, and where its server copy lies.
 */
class SettingsSource
{
	private final File localFile;

	SettingsSource(File localFile)
	{
		this.localFile = localFile;
	}

	File getLocalFile()
	{
		return localFile;
	}

	boolean hasLocalFile()
	{
		return localFile.isFile();
	}

	/** When the local copy last changed; -1 when there is none. */
	long getLocalTimestamp()
	{
		return hasLocalFile() ? localFile.lastModified() : -1;
	}

	/** The address of the server copy: the base, the user's folder, then the file's path. */
	String buildUrl(String baseUrl, String folder, String path)
	{
		return join(join(baseUrl, folder), path);
	}

	private static String join(String left, String right)
	{
		if (right == null || right.isEmpty()) return left;
		if (left.endsWith("/")) left = left.substring(0, left.length() - 1);
		return left + (right.startsWith("/") ? right : "/" + right);
	}
}
