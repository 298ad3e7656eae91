/*
 * When a configuration change alters the news feed's source id, stores the new id, reloads the
 * view and may send a subscription request to the SSO client.
 */
package feature.company.fundamentals.ui;

import feature.rss.newswire.NewswireSource;
import feature.ssoserver.SsoAction;

import jclient.ClientApp;

import jutils.Log;

import trader.configuration.data.ConfigurationListener;

class NewswireSsoListener implements ConfigurationListener {

    NewswireSsoListener(final NewsFeedView _view) {
        view = _view;
    }

    @Override
    public void onConfigurationChanged() {
		final String id = NewsFeedView.sourceId(view);
		if (Log.isEqual(id, NewsFeedView.configuredSourceId())) {
		    return;
		}
		NewsFeedView.setSourceId(view, NewsFeedView.configuredSourceId());
		// The source is looked up before the reload, and the reload runs even when no source
		// matches the new id.
		final NewswireSource src = NewsFeedView.app().getNewswire().findSource(NewsFeedView.sourceId(view));
		view.reload(true);
		// A request is sent only for a found source that is paid and not yet subscribed, and only
		// when the news preferences allow prompting.
		if (null == src) {
			return;
		}
		if (!src.isPaid()) {
		    return;
		}
		if (src.isSubscribed()) {
			return;
		}
		final ClientApp client = NewsFeedView.app();
		if (!client.getPreferences().newsSettings().promptForSubscription()) {
			return;
		}
		// The subscription page is opened for the source's service ids.
		client.getSsoClient().request(SsoAction.fromSymbols(src.serviceId()));
    }

    final NewsFeedView view;
}
