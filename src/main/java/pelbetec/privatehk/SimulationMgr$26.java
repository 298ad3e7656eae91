/*
 * Switches the multi-chart setting off in the user settings and then opens a new MultiChartDialog
 * owned by the main frame.
 */
package pelbetec.privatehk;

import java.awt.Component;

import jclient.ClientApp;

import ixnorel.multichart.MultiChartDialog;

class SimulationMgr$26 extends PrivateHotkeyAction {
    SimulationMgr$26(final SimulationMgr owner, final String name) {
        super(name);
    }
    
    @Override
    public void execute(final ClientApp app, final Component c) {
        clientApp().userSettings().multiChartSettings().setEnabled(false);
        new MultiChartDialog(clientApp().mainFrame()).setVisible(true);
    }
}
