/*
 * Builds a diagnostics bundle from a null first argument and an empty argument array. Any
 * exception is caught and its message is shown through messages() rather than propagated.
 */
package pelbetec.privatehk;

import java.awt.Component;

import feature.error.DiagnosticsBundle;

import jclient.ClientApp;

class SimulationMgr$267 extends PrivateHotkeyAction {
    SimulationMgr$267(final SimulationMgr owner, final String name) {
        super(name);
    }
    
    @Override
    public void execute(final ClientApp app, final Component focusedComponent) {
        try {
            DiagnosticsBundle.createBundle(null, new String[0]);
        }
        catch (Exception background) {
            messages().show(background.getMessage());
        }
    }
}
