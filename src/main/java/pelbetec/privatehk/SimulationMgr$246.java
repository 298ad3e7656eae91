/*
 * Hotkey action that sends the fixed message "35=A" through the app's message processing and
 * writes it to the writer first. Any Throwable is caught, its message is written and it is logged,
 * so a failure is reported instead of leaving perform.
 */
package pelbetec.privatehk;

import java.awt.Component;

import jclient.ClientApp;

import jutils.Log;

class SimulationMgr$246 extends PrivateHotkeyAction
{
    final SimulationMgr mgr;

    SimulationMgr$246(SimulationMgr manager, String name)
    {
        mgr = manager;
        super(name);
    }

    @Override
    public void perform(ClientApp app, Component component)
    {
        try
        {
            String message = "35=A";
            getWriter().write((new StringBuilder()).append("Permissions update was sent: ").append(message).toString());
            getApp().processMessage(message);
        }
        catch(Throwable throwable)
        {
            getWriter().write(throwable.getMessage());
            Log.error(throwable);
        }
    }
}
