/*
 * Hotkey action that builds a binary intrinsic-value tick from the typed number and passes it to a
 * new IntrinsicValueTick for the instrument of the invoking component. The instrument's market
 * rule id is passed as the second argument. The action does anything only when flags are present
 * and an instrument is found.
 */
package pelbetec.privatehk;

import java.awt.Component;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;

import torlerel.IntrinsicValueTick;
import jccp.MarketDataType;
import jclient.ClientApp;
import jclient.Instrument2;
import pelbetec.selection.WindowGroups;

import jutils.Log;

class SimulationMgr$254 extends PrivateHotkeyAction
{
    final SimulationMgr mgr;

    SimulationMgr$254(SimulationMgr manager, String name)
    {
        mgr = manager;
        super(name);
    }

    @Override
    public void perform(ClientApp app, Component component)
    {
        String apriori[];
        Instrument2 instrument;
        apriori = PrivateHotkeyAction.flags();
        instrument = WindowGroups.getInstrument(component);
        if(apriori == null)
            return;
        if(instrument == null)
        {
            Log.showMessage("EC must be selected");
            return;
        }
        ByteArrayOutputStream bytes;
        DataOutputStream output;
        // The payload is 20 bytes in DataOutputStream's big-endian order; for input "12.5" it
        // holds 8 bytes for 12.5, 4 bytes for the int 1, then 8 bytes for the fixed trailing
        // double.
        bytes = new ByteArrayOutputStream();
        output = new DataOutputStream(bytes);
        try
        {
            output.writeDouble(Double.parseDouble(getInput()));
            output.writeInt(1);
            output.writeDouble(-2.147483648E09D);
        }
        catch(Exception exception)
        {
            Log.showMessage("Please enter intrinsic value");
            return;
        }
        (new IntrinsicValueTick()).processTick(0, instrument.getMarketRule().getId(), bytes.toByteArray(), instrument.getConid(), instrument.getExchange(), MarketDataType.TOP);
    }
}
