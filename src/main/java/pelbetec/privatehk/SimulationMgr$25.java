/*
 * Hotkey action that turns on the multi-chart setting and then opens a MultiChartDialog on the
 * main frame, so the setting is already enabled when the dialog is constructed.
 */
package pelbetec.privatehk;

import java.awt.Component;

import jclient.ClientApp;
import ixnorel.multichart.MultiChartDialog;

class SimulationMgr$25 extends PrivateHotkeyAction
{
    final SimulationMgr mgr;

    SimulationMgr$25(SimulationMgr manager, String name)
    {
        mgr = manager;
        super(name);
    }

    @Override
    public void perform(ClientApp app, Component component)
    {
        getApp().getSettings().getMultiChartSettings().setEnabled(true);
        (new MultiChartDialog(getApp().getMainFrame())).setVisible(true);
    }
}
