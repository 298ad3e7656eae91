/*
 * Registers a window with the shared PortfolioListeners instance. The window is either the focused
 * component itself or, under non-null guard flags, the window that encloses it.
 */
package pelbetec.privatehk;

import java.awt.Component;
import java.awt.Window;

import javax.swing.SwingUtilities;

import brokerage.PortfolioListeners;

import jclient.ClientApp;

class SimulationMgr$266 extends PrivateHotkeyAction {
    SimulationMgr$266(final SimulationMgr owner, final String name) {
        super(name);
    }
    
    @Override
    public void execute(final ClientApp app, final Component c) {
        final String[] f = PrivateHotkeyAction.guardFlags();
        final Window window;
        if (f != null && c != null && !(c instanceof Window)) {
            // getWindowAncestor returns null for a component that is not inside any window, and
            // that null is what gets registered.
            window = SwingUtilities.getWindowAncestor(c);
        }
        else {
            // A null component gives a null window here, because casting null succeeds.
            window = (Window) c;
        }
        PortfolioListeners.instance().register(window);
    }
}
