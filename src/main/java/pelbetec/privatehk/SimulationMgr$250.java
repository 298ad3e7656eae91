/*
 * Hotkey action that feeds the typed input as raw tick bytes into a new TorleRelDecoder for the
 * tab manager's current instrument. It passes the instrument's conid and exchange, TOP market
 * data, and 0 and 0.0 as the first two arguments. The action does anything only when flags are
 * present. The bytes come from String.getBytes, so they use the platform default charset.
 */
package pelbetec.privatehk;

import java.awt.Component;

import torlerel.TorleRelDecoder;
import jccp.MarketDataType;
import jclient.ClientApp;
import jclient.Instrument2;

import jutils.Log;

class SimulationMgr$250 extends PrivateHotkeyAction
{
    final SimulationMgr mgr;

    SimulationMgr$250(SimulationMgr manager, String name)
    {
        mgr = manager;
        super(name);
    }

    @Override
    public void perform(ClientApp app, Component component)
    {
        String apriori[] = PrivateHotkeyAction.flags();
        Instrument2 instrument = app.getTabManager().getCurrentInstrument();
        String input = getInput();
        if(apriori != null)
        {
            // With no current instrument, a message is shown and no tick is processed.
            if(instrument == null)
            {
                Log.showMessage("EC must be selected");
                return;
            }
            (new TorleRelDecoder()).processTick(0, 0.0D, input.getBytes(), instrument.getConid(), instrument.getExchange(), MarketDataType.TOP);
        }
    }
}
