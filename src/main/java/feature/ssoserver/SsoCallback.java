package feature.ssoserver;

import java.util.Properties;

/**
 * Told how a request for an authenticated page went: the page's address, or why there is none.
 */
interface SsoCallback {
    void onSuccess(Properties request, String reqUrl);

    void onFailure(String error);
}
