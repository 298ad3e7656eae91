/*
 * Response handler for openSsoAction's request to the browser launcher. A failure is logged with
 * the action name and passed to the stored callback. On success, the returned address is
 * registered with the launcher and then opened through the WebBrowserMgr service.
 */
package feature.ssoserver;

import jalrotor.models.Callback;

import java.util.Properties;

import jclient.action.WebBrowserMgr;

import jutils.Log;

final class AuthenticatedPageOpener implements SsoCallback {
    final String actionName;
    final Callback callback;

    @Override
    public void onFailure(String error) {
        Log.info("cannot open sso authenticated page; action=" + actionName + " reason=" + error);
        callback.execute(error);
    }
    
    @Override
    public void onSuccess(Properties request, final String reqUrl) {
        String message = reqUrl;
		if (SsoAction.getMarker() != null) {
		    // An empty URL opens nothing, and the callback is told.
		    if (!Log.isNotEmpty(reqUrl)) {
		        onFailure("No page address");
		        return;
		    }
		    message = "Viewing sso authenticated url:  action=" + actionName + "  url=" + reqUrl;
		}
        Log.debug(message);
	    try {
	        // Any exception from the service lookup, the cast, the registration or the opening
	        // reaches the callback as "Unexpected exception".
	        WebBrowserMgr webMgr = (WebBrowserMgr) SsoAction.getClientHandle().getServices().getService("WebBrowserMgr");
	        SsoAction.getBrowser().registerUrl(reqUrl);
			webMgr.openAuthenticatedUrl(reqUrl, true);
		} catch (Exception e) {
			Log.logException(e);
			callback.execute("Unexpected exception");
		}
    }

    AuthenticatedPageOpener(final String actionName, final Callback callback) {
        this.actionName = actionName;
        this.callback = callback;
    }
}
