package feature.ssoserver;

import java.util.Collections;
import java.util.HashSet;
import java.util.Properties;
import java.util.Set;

import jutils.Log;

import trader.common.ServiceLocator;

/**
 * Resolves SSO actions to the pages of the account portal that open them, and remembers the pages
 * it handed to the browser. The portal's address is the trader.link.portal setting; without it no
 * page can be resolved.
 */
public class BrowserLauncher {
    private final Set<String> registeredUrls = Collections.synchronizedSet(new HashSet<String>());
    private final boolean subscriptionPageAllowed;

    public BrowserLauncher(boolean subscriptionPageAllowed) {
        this.subscriptionPageAllowed = subscriptionPageAllowed;
    }

    /** False for users, as internal ones, who may not open the subscription manager. */
    public boolean isSubscriptionPageAllowed() {
        return subscriptionPageAllowed;
    }

    /** Whether the user may launch the market data subscription manager. */
    public boolean hasLaunchManager() {
        return isSubscriptionPageAllowed();
    }

    /** Opens the page of the request's action with its parameters. */
    public void request(SsoRequest request) {
        request.getAction().openWithParams(request.getParams());
    }

    public void registerUrl(String url) {
        registeredUrls.add(url);
    }

    public boolean isRegistered(String url) {
        return registeredUrls.contains(url);
    }

    /** Resolves the page of an action known by name, with the login service. */
    public void requestAction(String action, SsoCallback callback) {
        resolve(action, SsoAction.LOGIN_SERVICE, callback);
    }

    public void requestPage(SsoAction action, SsoCallback callback) {
        resolve(action.getAction(), action.getService(), callback);
    }

    private static void resolve(String action, String service, SsoCallback callback) {
        String portal = ServiceLocator.ACCOUNT_PORTAL.url();
        if (Log.isEmpty(portal)) {
            callback.onFailure("no account portal address set");
            return;
        }
        Properties request = new Properties();
        request.setProperty(SsoAction.ACTION_PARAM, action);
        request.setProperty(SsoAction.SERVICE_PARAM, service);
        String sep = portal.indexOf('?') < 0 ? "?" : "&";
        callback.onSuccess(request, portal + sep + SsoAction.ACTION_PARAM + "=" + action + "&" + SsoAction.SERVICE_PARAM + "=" + service);
    }
}
