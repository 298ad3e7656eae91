/*
 * Hotkey action that feeds the typed input as raw tick bytes into a new TorleRelParser, with the
 * instrument's conid and exchange, TOP market data, and 0 and 0.0 as the first two arguments. The
 * action does anything only when flags are present.
 */
package pelbetec.privatehk;

import java.awt.Component;

import torlerel.TorleRelParser;
import jccp.MarketDataType;
import jclient.ClientApp;
import jclient.Instrument2;
import pelbetec.selection.WindowGroups;

import jutils.Log;

class SimulationMgr$253 extends PrivateHotkeyAction
{
    final SimulationMgr mgr;

    SimulationMgr$253(SimulationMgr manager, String name)
    {
        mgr = manager;
        super(name);
    }

    @Override
    public void perform(ClientApp app, Component component)
    {
        String apriori[] = PrivateHotkeyAction.flags();
        // The instrument comes from the component the hotkey was invoked on, not from the tab
        // manager's current instrument, so the window group of the focused component decides the
        // target.
        Instrument2 instrument = WindowGroups.getInstrument(component);
        String input = getInput();
        if(apriori != null)
        {
            // If that component has no instrument, a message is shown and no tick is processed.
            if(instrument == null)
            {
                Log.showMessage("EC must be selected");
                return;
            }
            (new TorleRelParser()).processTick(0, 0.0D, input.getBytes(), instrument.getConid(), instrument.getExchange(), MarketDataType.TOP);
        }
    }
}
