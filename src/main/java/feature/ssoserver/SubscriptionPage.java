package feature.ssoserver;

import jutils.Log;

/**
 * The addresses of the market data subscription page: the single sign-on one
 * ("trader.subscription.sso") and the direct one that takes the account's partner id
 * ("trader.subscription.direct"), each from a system property; null when not set.
 */
public class SubscriptionPage {
    public static final String SSO_PROPERTY = "trader.subscription.sso";
    public static final String DIRECT_PROPERTY = "trader.subscription.direct";

    public String ssoUrl() {
        return property(SSO_PROPERTY);
    }

    /** The page that single sign-on opens: the sso address. */
    public String getPage() {
        return ssoUrl();
    }

    public String directUrl() {
        return property(DIRECT_PROPERTY);
    }

    /** Whether either address is set. */
    public boolean isConfigured() {
        return ssoUrl() != null || directUrl() != null;
    }

    private static String property(String name) {
        String value = System.getProperty(name);
        return Log.isEmpty(value) ? null : value;
    }
}
