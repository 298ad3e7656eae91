/*
 * Hotkey action that passes the owning manager, this action's writer and the typed input to
 * SimulationMgr.executeCommand, where the command is handled and its output written.
 */
package pelbetec.privatehk;

import java.awt.Component;

import jclient.ClientApp;
import pelbetec.HotkeyException;

class SimulationMgr$244 extends PrivateHotkeyAction
{
    final SimulationMgr mgr;

    SimulationMgr$244(SimulationMgr manager, String name)
    {
        mgr = manager;
        super(name);
    }

    @Override
    public void perform(ClientApp app, Component component)
        throws HotkeyException
    {
        SimulationMgr.executeCommand(mgr, getWriter(), getInput());
    }
}
