/*
 * Shows the underlying-query-rejected message over the main window; UnderlyingQueryCallback posts
 * it through Log.invokeLater.
 */
package feature.company.fundamentals.ui;

import jclient.ClientApp;
import jutils.Log;
import trader.common.tag.TagType;

class RejectionNotifier implements Runnable {
	final UnderlyingQueryCallback callback;

	RejectionNotifier(UnderlyingQueryCallback underlyingQueryCallback) {
		callback = underlyingQueryCallback;
	}

	@Override
	public void run() {
		Log.showMessage(ClientApp.getMainWindow(), TagType.UNDERLYING_QUERY_REJECTED.text());
	}
}
