/*
 * Failure callback for openSsoActionQuietly: ignores the error and shows the page-failed message.
 */
package feature.ssoserver;

import feature.messages.MessageKeys;

import jalrotor.models.Callback;

final class SsoLinkErrorHandler implements Callback<String> {
    @Override
    public void execute(String param) {
        MessageKeys.SSO_PAGE_FAILED.show();
    }
}
