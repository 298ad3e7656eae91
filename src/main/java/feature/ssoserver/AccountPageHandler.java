/*
 * Failure callback for opening an action's page: whatever error code arrives, it shows the SSO
 * page-failed message.
 */
package feature.ssoserver;

import feature.messages.MessageKeys;

import jalrotor.models.Callback;

class AccountPageHandler implements Callback<String> {
    
	final SsoAction action;
	
	AccountPageHandler(final SsoAction action) {
		this.action = action;
	}
	@Override
	public void execute(String errorCode) {
        MessageKeys.SSO_PAGE_FAILED.show();
    }
}
