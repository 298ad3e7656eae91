/*
 * Hotkey action that defers its work by scheduling a DelayedSimulationTask on ActivityTimer with a
 * delay of 5000.
 */
package pelbetec.privatehk;

import java.awt.Component;

import jclient.ClientApp;
import pelbetec.HotkeyException;

import twslaunch.jutils.MessageWriter;
import twslaunch.jutils.thread.ActivityTimer;

class SimulationMgr$245 extends PrivateHotkeyAction
{
    final SimulationMgr mgr;

    SimulationMgr$245(SimulationMgr manager, String name)
    {
        mgr = manager;
        super(name);
    }

    @Override
    public void perform(ClientApp app, Component component)
        throws HotkeyException
    {
        // The input and writer are read when the key is pressed and handed to the task, which
        // receives these values rather than reading them itself when it runs.
        String input = getInput();
        MessageWriter writer = getWriter();
        ActivityTimer.schedule(5000, new DelayedSimulationTask(this, writer, input));
    }
}
