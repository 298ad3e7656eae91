/*
 * Failure callback that openWithParams, and so handleUrl, use: whatever arrives, it shows the SSO
 * page-failed message.
 */
package feature.ssoserver;

import feature.messages.MessageKeys;

import jalrotor.models.Callback;

class UrlPageHandler implements Callback<String> {
	final SsoAction action;
	
	UrlPageHandler(final SsoAction action) {
		this.action = action;
	}
	@Override
	public void execute(String param) {
        MessageKeys.SSO_PAGE_FAILED.show();
    }
}
