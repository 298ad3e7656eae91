package jclient.login;

import jclient.ClientApp;
import jclient.readonly.ReadOnlyChecker;

/**
 * Parameters of the automatic restart: whether the session may restart itself, and applying the
 * login context again once the restarted client shows its welcome.
 */
public final class RestartParameters {

    private RestartParameters() {
    }

    /**
     * @return true unless the session is logged on read-only, which cannot log on again unattended
     */
    public static boolean isRestartAllowed() {
        return !ReadOnlyChecker.isActive();
    }

    /**
     * Applies the login context of the restarted session.
     */
    public static void applyParameters() {
        ClientApp.instance().getModules().getLoginContext().apply();
    }
}
