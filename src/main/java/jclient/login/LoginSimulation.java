package jclient.login;

import jclient.ClientApp;

/**
 * Diagnostic tool: replays the logon of the running session, so views bound to the login
 * context refresh as after a real logon.
 */
public final class LoginSimulation {

    private LoginSimulation() {
    }

    public static void run() {
        ClientApp.instance().getModules().getLoginContext().apply();
    }
}
