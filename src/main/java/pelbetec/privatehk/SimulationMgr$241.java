/*
 * Hotkey action that sets the pop-up legend display setting back to true in the app's legend
 * settings, writing a note just before the change is made.
 */
package pelbetec.privatehk;

import java.awt.Component;

import jclient.ClientApp;

class SimulationMgr$241 extends PrivateHotkeyAction
{
    final SimulationMgr mgr;

    SimulationMgr$241(SimulationMgr manager, String name)
    {
        mgr = manager;
        super(name);
    }

    @Override
    public void perform(ClientApp app, Component component)
    {
        getWriter().write("\'Pop up legend\' flag reset to \'true\'");
        getApp().getSettings().getDisplaySettings().getLegendSettings().setPopUpLegend(true);
    }
}
