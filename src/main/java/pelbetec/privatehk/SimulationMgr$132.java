/*
 * Sends a session FIX message that sets tag 6542 from a true/false parameter typed with the
 * hotkey. When flowGuard() returns non-null, the parameter must be 'true' or 'false', in any case.
 * When it returns null, no check is made and the message is just the prefix 6542=.
 */
package pelbetec.privatehk;

import java.awt.Component;

import jclient.ClientApp;

import jfix.SessionFixMessage;

import jutils.Log;

class SimulationMgr$132 extends PrivateHotkeyAction {
    final SimulationMgr owner;

    SimulationMgr$132(SimulationMgr owner, String name) {
        this.owner = owner;
        super(name);
    }

    @Override
    public void perform(ClientApp session, Component comp) {
        String[] guard = flowGuard();
        boolean val = Log.isEmpty(param());
        if (guard != null) {
            if (val) {
                output().println("Please enter 'true' or 'false'");
                return;
            }
            // Only 'true' or 'false' pass, in any case. For example, 'TRUE' sets val, while 'yes'
            // ends with the Unknown param message.
            val = "true".equalsIgnoreCase(param());
            if (!val && !"false".equalsIgnoreCase(param())) {
                output().println("Unknown param:" + param());
                return;
            }
        }
        try {
            if (guard != null) {
                val = Boolean.parseBoolean(param());
            }
            output().println("Setting allowedFeature IBAWAY to -> " + param().toUpperCase());
            StringBuilder builder = new StringBuilder();
            String value = "6542=";
            if (guard != null) {
                builder.append(value);
                // With a guard, 'true' gives 6542=IBAWAY and 'false' gives 6542= with an empty
                // value.
                value = val ? "IBAWAY" : "";
            }
            app().submitMessage(new SessionFixMessage(builder.append(value).toString()));
            return;
        } catch (Exception ex) {
            Log.logException(ex);
            if (guard != null) {
                return;
            }
        }
        output().println("Unknown param:" + param());
    }
}
