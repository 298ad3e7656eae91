/*
 * Hotkey action that runs a new TorleRelTypeSimulator on the tab manager's current instrument,
 * with the typed input parsed as an int. The action does anything only when flags are present, and
 * it shows a message when no instrument is current.
 */
package pelbetec.privatehk;

import java.awt.Component;

import torlerel.TorleRelTypeSimulator;
import jclient.ClientApp;
import jclient.Instrument2;

import jutils.Log;

class SimulationMgr$252 extends PrivateHotkeyAction
{
    final SimulationMgr mgr;

    SimulationMgr$252(SimulationMgr manager, String name)
    {
        mgr = manager;
        super(name);
    }

    @Override
    public void perform(ClientApp app, Component component)
    {
        String apriori[] = PrivateHotkeyAction.flags();
        Instrument2 instrument = app.getTabManager().getCurrentInstrument();
        // The input must be a decimal integer; other text makes Integer.parseInt throw
        // NumberFormatException out of perform, because nothing here catches it.
        String input = getInput();
        if(apriori != null)
        {
            if(instrument == null)
            {
                Log.showMessage("EC must be selected");
                return;
            }
            (new TorleRelTypeSimulator()).simulate(instrument, Integer.parseInt(input));
        }
    }
}
