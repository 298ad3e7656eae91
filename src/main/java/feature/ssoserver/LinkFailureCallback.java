package feature.ssoserver;

import feature.messages.MessageKeys;

import jalrotor.models.Callback;

import jutils.Log;

/**
 * Reports a link that failed to open: logs the error and shows the generic SSO failure message.
 */
final class LinkFailureCallback implements Callback<String> {
    @Override
    public void execute(String error) {
        Log.info("sso link failed: " + error);
        MessageKeys.SSO_PAGE_FAILED.show();
    }
}
