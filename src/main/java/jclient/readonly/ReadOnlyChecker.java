package jclient.readonly;

import jclient.ClientApp;

import jutils.Log;

import trader.common.tag.TagDescription;

/**
 * Tells whether the session is logged on read-only, where nothing may be sent to the market.
 */
public final class ReadOnlyChecker {

    private ReadOnlyChecker() {
    }

    /**
     * @return true while the session is logged on read-only
     */
    public static boolean isActive() {
        return Log.isReadOnlyLogin();
    }

    /**
     * @return true while the session is logged on read-only
     */
    public static boolean isReadOnly() {
        return isActive();
    }

    /**
     * Checks the read-only state before an action and, when read-only, tells the user why the
     * action does not run.
     *
     * @param message the message shown when read-only
     * @return true if the session is read-only
     */
    public static boolean isReadOnly(TagDescription message) {
        if (!isActive()) {
            return false;
        }
        Log.showMessage(ClientApp.getDefaultParent(), message.getText());
        return true;
    }
}
