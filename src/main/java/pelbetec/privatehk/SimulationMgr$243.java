/*
 * Hotkey action that parses the typed input into a Message with Message.fromString and shows it in
 * a dialog on the app's main frame.
 */
package pelbetec.privatehk;

import java.awt.Component;

import feature.messages.Message;
import jclient.ClientApp;
import pelbetec.HotkeyException;

import jutils.Log;

class SimulationMgr$243 extends PrivateHotkeyAction
{
    final SimulationMgr mgr;

    SimulationMgr$243(SimulationMgr manager, String name)
    {
        mgr = manager;
        super(name);
    }

    @Override
    public void perform(ClientApp app, Component component)
        throws HotkeyException
    {
        Message message = Message.fromString(getInput());
        Log.showDialog(app.getMainFrame(), message);
    }
}
