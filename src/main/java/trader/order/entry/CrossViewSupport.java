package trader.order.entry;

import jclient.ClientApp;

/**
 * Whether the ticket offers its cross view: the session must allow it.
 */
final class CrossViewSupport {

	private CrossViewSupport() {
	}

	static boolean isAvailable() {
		return ClientApp.crossViewEnabled();
	}
}
