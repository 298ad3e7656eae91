package feature.ssoserver;

import jutils.Log;

import twslaunch.trader.common.tag.ConnectRestriction;

/**
 * Decides whether the program may open an address of the brokerage's pages: an address that is
 * not set, or that is not a web or mail link, is refused with the reason.
 */
public class UrlPolicy {
    public static final UrlPolicy INSTANCE = new UrlPolicy();

    /** The reason why the address may not be opened, null when it may. */
    public ConnectRestriction checkCanConnectURL(String url) {
        if (Log.isEmpty(url)) {
            return new Restriction("No address is set for this page");
        }
        if (!Log.checkLink(url)) {
            return new Restriction("Address not allowed: " + url);
        }
        return null;
    }

    private static final class Restriction implements ConnectRestriction {
        private final String text;

        Restriction(String text) {
            this.text = text;
        }

        public String getText() {
            return text;
        }

        @Override
        public String toString() {
            return text;
        }
    }
}
