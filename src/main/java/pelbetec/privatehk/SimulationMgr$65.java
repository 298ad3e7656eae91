/*
 * Sets API and TWS access tags on the Auction generic-tick session of the first selected
 * instrument, using parameters of the form "apiTags;twsTags". It stops with a message if API
 * market data access is not managed, if no valid row is selected, or if the instrument has no
 * Auction session.
 */
package pelbetec.privatehk;

import java.awt.Component;
import java.util.StringTokenizer;

import jccp.MarketDataType;

import jclient.ClientApp;
import jclient.Instrument2;
import jclient.Position;

import jutils.Log;

import torlerel.GenTickType;
import torlerel.TagSession;

class SimulationMgr$65 extends PrivateHotkeyAction
{
	final SimulationMgr m_mgr;
	
	SimulationMgr$65(SimulationMgr mgr, String desc)
	{
		super(desc);
		m_mgr = mgr;
	}		
	
	@Override
	public void perform(ClientApp frame, Component c)
	{
		ClientApp realFrame = getClientApp();
	    if (!realFrame.apiAllowance().isManaged()) 
	    {
	    	getOutput().println("ApiMarketDataAccess is not managed");
	        return;
	    }
	    
		Position selectedPosition[] = getClientApp().getTabManager().positionModel().selectedPositions();
        if (selectedPosition.length == 0)
        {
        	getOutput().println("Select ticker in main table");
        	return;
        }
        Instrument2 i = selectedPosition[0].getInstrument();
        if (Instrument2.isNull(i))
        {
        	getOutput().println("Select ticker in main table");
        	return;   	
        }
        TagSession tagSession = i.getRecord().getGenericTicks().getSession(GenTickType.AUCTION);
	    if (tagSession == null)
	    {
	    	getOutput().println("No subscription for 'Auction' gen tick ");
	    	return;
	    }
		String line = getParameters();
		// StringTokenizer skips empty tokens, so ";X" assigns X to the API tags, not the TWS tags.
		StringTokenizer tokenizer = new StringTokenizer(Log.nonNull(line), ";");
		// A missing token leaves that side null, which is reported below as allowed.
		String apiTags = !tokenizer.hasMoreTokens() ? null: tokenizer.nextToken();
		String twsTags = !tokenizer.hasMoreTokens() ? null: tokenizer.nextToken();
		
		getClientApp().apiAllowance().getAccessRestrictions().setAccessTags(tagSession, MarketDataType.TOP, apiTags, twsTags);
		// For the parameter "A1" this prints "API access tags 'A1';TWS is allowed for " followed
		// by the symbol.
		getOutput().println((Log.isNotEmpty(apiTags) ? String.format("API access tags '%s'", apiTags): "API is allowed") 
				+ ";" + (Log.isNotEmpty(twsTags) ? String.format("TWS access tags '%s'", twsTags): "TWS is allowed") + " for " + i.getSymbol());
	}
}
