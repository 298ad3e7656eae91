package jclient;

/**
 * The client as the definition classes reach it: one instance, whose settings are those that
 * the connection layer registered with the application object.
 */
public final class REClient
{
	private static final REClient s_instance = new REClient();

	private REClient() {
	}

	public static REClient instance() {
		return s_instance;
	}

	/** Sends the request to the server over the application's connection. */
	public void send(jfix.FixRequest request) {
		ClientApp.getInstance().send(request);
	}

	/**
	 * @return the user's settings registered with ClientApp, or null before they arrive
	 */
	public belvalio.Settings getSettings() {
		return ClientApp.getInstance().lookup(belvalio.Settings.class);
	}
}
