/*
 * Hotkey action that simulates an instrument with no market data provider. It takes the instrument
 * of the position selected in the main table, removes that instrument's provider from the app's
 * MarketDataProviders and writes the outcome to the action's writer. A missing row, an invalid
 * instrument or an already absent provider each writes a message and returns without changing
 * anything.
 */
package pelbetec.privatehk;

import java.awt.Component;

import jclient.ClientApp;
import jclient.Instrument2;
import jclient.Position;
import jclient.record.MarketDataProviders;

class SimulationMgr$240 extends PrivateHotkeyAction
{
    final SimulationMgr mgr;

    SimulationMgr$240(SimulationMgr manager, String name)
    {
        mgr = manager;
        super(name);
    }

    @Override
    public void perform(ClientApp app, Component component)
    {
        String apriori[] = PrivateHotkeyAction.flags();
        Position position = getApp().getTabManager().position();
        if(apriori != null && position == null)
        {
            getWriter().write("Please select a valid row in main table");
            return;
        }
        Instrument2 instrument = position == null ? null : position.getInstrument();
        // When the flags are null the action stops here, even if a valid position is selected.
        if(apriori == null)
            return;
        if(Instrument2.isInvalid(instrument))
        {
            getWriter().write("Please select a valid EC in main table");
            return;
        }
        MarketDataProviders providers = getApp().getMarketDataProviders();
        // Checking first means that running the action a second time reports the provider as
        // already absent instead of calling removeProvider again.
        if(providers.hasNoProvider(instrument))
        {
            getWriter().write((new StringBuilder()).append("Already no market data provider for ").append(instrument.getDescription()).toString());
            return;
        } else
        {
            providers.removeProvider(instrument);
            getWriter().write((new StringBuilder()).append("No market data provider has been simulated for ").append(instrument.getDescription()).toString());
            return;
        }
    }
}
