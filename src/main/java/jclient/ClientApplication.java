package jclient;

/**
 * The running application under the name that some callers use: ClientApp does the work.
 */
public final class ClientApplication
{
	private static final ClientApplication INSTANCE = new ClientApplication();

	private ClientApplication() {
	}

	/**
	 * The running application, or null before it is created.
	 */
	public static ClientApplication getInstance() {
		return ClientApp.hasInstance() ? INSTANCE : null;
	}

	public MainFrame getMainFrame() {
		return ClientApp.getMainFrame();
	}
	// the configuration trees: ClientApp's registry of them
	public feature.configure.ConfigurationRegistry getConfigurationManager() {
		return ClientApp.getInstance().getConfigurations();
	}

}
