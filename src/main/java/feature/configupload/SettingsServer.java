package feature.configupload;

/**
 * The server that keeps the user's settings: its address and the user's folder on it.
 */
class SettingsServer
{
	private final String baseUrl;
	private final String folder;

	SettingsServer(String baseUrl, String folder)
	{
		this.baseUrl = baseUrl;
		this.folder = folder;
	}

	String getBaseUrl()
	{
		return baseUrl;
	}

	String getFolder()
	{
		return folder;
	}
}
