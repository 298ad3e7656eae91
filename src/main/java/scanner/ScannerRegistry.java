package scanner;

import jclient.ClientApp;

/**
 * Which request ids are the session's running scans.
 */
public final class ScannerRegistry
{
	private ScannerRegistry()
	{
	}

	public static boolean isRegistered(String requestId)
	{
		ClientApp app = ClientApp.getInstance();
		return app != null && app.getScannerManager().isSubscribed(requestId);
	}
}
