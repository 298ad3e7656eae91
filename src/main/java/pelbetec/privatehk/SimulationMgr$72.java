/*
 * Requests the correlation between the instruments of the first two selected positions and prints
 * their symbols and descriptions first. Both rows must hold valid instruments.
 */
package pelbetec.privatehk;

import java.awt.Component;

import feature.hedging.CorrelationCalculator;

import jclient.ClientApp;
import jclient.Instrument2;
import jclient.Position;

class SimulationMgr$72 extends PrivateHotkeyAction
{
	final SimulationMgr m_mgr;
	
	SimulationMgr$72(SimulationMgr mgr, String desc)
	{
		super(desc);
		m_mgr = mgr;
	}		
	
	@Override
	public void perform(ClientApp frame, Component c)
	{
		Position selectedPosition[] = getClientApp().getTabManager().positionModel().selectedPositions();
        // Fewer than two selected rows stop here; with more than two, only the first two are
        // compared.
        if (selectedPosition.length < 2)
        {
        	getOutput().println("Select two valid rows in main table");
        	return;
        }
        Instrument2 i1 = selectedPosition[0].getInstrument();
        Instrument2 i2 = selectedPosition[1].getInstrument();
        if (Instrument2.isNull(i1) || Instrument2.isNull(i2))
        {
        	getOutput().println("Select two valid rows in main table");
        	return;   	
        }
        getOutput().println("Requesting correlation for");
        getOutput().println(" - " + i1.getSymbol() + " / " + i1.getDescription());
        getOutput().println(" - " + i2.getSymbol() + " / " + i2.getDescription());
        CorrelationCalculator hedge = new CorrelationCalculator();
        // The result is delivered to the CorrelationCallback rather than returned, so nothing more
        // is printed here.
        hedge.requestCorrelation(i1, i2, new CorrelationCallback(this));
	}
}
