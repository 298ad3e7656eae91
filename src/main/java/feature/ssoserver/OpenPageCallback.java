package feature.ssoserver;

import java.util.Properties;

import jalrotor.models.Callback;

import jclient.action.WebBrowserMgr;

import jutils.Log;

/**
 * Opens the authenticated page that the launcher resolved for an action, with the link's
 * parameters appended. Failures go to the callback.
 */
final class OpenPageCallback implements SsoCallback {
    final SsoAction action;
    final Callback<String> failure;
    final String params;

    OpenPageCallback(SsoAction action, Callback<String> failure, String params) {
        this.action = action;
        this.failure = failure;
        this.params = params;
    }

    @Override
    public void onSuccess(Properties request, String reqUrl) {
        if (Log.isEmpty(reqUrl)) {
            onFailure("No page address");
            return;
        }
        String url = Log.isEmpty(params) ? reqUrl : reqUrl + (reqUrl.indexOf('?') < 0 ? "?" : "&") + params;
        try {
            WebBrowserMgr webMgr = (WebBrowserMgr) SsoAction.getClientHandle().getServices().getService("WebBrowserMgr");
            SsoAction.getBrowser().registerUrl(url);
            webMgr.openAuthenticatedUrl(url, true);
        } catch (Exception e) {
            Log.logException(e);
            failure.execute("Unexpected exception");
        }
    }

    @Override
    public void onFailure(String error) {
        Log.info("cannot open sso page; action=" + action + " reason=" + error);
        failure.execute(error);
    }
}
