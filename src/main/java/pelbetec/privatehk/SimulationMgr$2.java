/*
 * Sends an AccountDataRequest built from the argument split into a list, and prints a console
 * message when sendRequest returns false. With params an empty argument prints the usage hint and
 * stops before any request. Without params the request is always built and sent, and the hint
 * prints afterwards.
 */
package pelbetec.privatehk;

import java.awt.Component;

import jclient.ClientApp;

import jfix.AccountDataRequest;

import jutils.Log;

class SimulationMgr$2 extends PrivateHotkeyAction {
    @Override
    public void execute(ClientApp clientApp, Component component) {
        String[] params = PrivateHotkeyAction.getParams();
        String errorMsg = getArgument();

        if (params != null) {
            if (Log.isEmpty(errorMsg)) {
                console().print("Enter comma separated list of accounts");
                return;
            }
            console().print("Requesting account data for " + errorMsg);
        }

        AccountDataRequest request = new AccountDataRequest(Log.splitList(errorMsg));

        if (!app().sendRequest(request)) {
            console().print("Request cannot be sent");
        }
        if (params == null) {
            console().print("Enter comma separated list of accounts");
        }
    }

    SimulationMgr$2(SimulationMgr owner, String name) {
        super(name);
    }
}
