package veldaren.sidecar;

import jclient.ClientApp;

/**
 * The content of a sidecar window: a SidecarPanel with the sidecar's title.
 */
public class SidecarContentPanel extends SidecarPanel {

	private static final long serialVersionUID = 1L;

	public SidecarContentPanel(String title) {
		super(title);
	}

	/** The running application, for the content's orders and accounts. */
	protected static ClientApp getClientApp() {
		return ClientApp.getInstance();
	}
}
