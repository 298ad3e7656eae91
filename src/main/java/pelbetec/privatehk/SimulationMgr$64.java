/*
 * Stores market data restrictions for the instrument of the first selected position in every feed
 * handler, with parameters given as "tags;serviceIds". Empty parameters print usage. Otherwise the
 * tags are parsed and upper-cased and the instrument is checked. The set of feed handlers is
 * installed on first use and reused from the manager after that.
 */
package pelbetec.privatehk;

import java.awt.Component;
import java.util.HashSet;
import java.util.Set;
import java.util.StringTokenizer;

import jclient.ClientApp;
import jclient.Instrument2;
import jclient.Position;

import jutils.Log;

class SimulationMgr$64 extends PrivateHotkeyAction
{
	final SimulationMgr m_mgr;
	
	SimulationMgr$64(SimulationMgr mgr, String desc)
	{
		super(desc);
		m_mgr = mgr;
	}		
	
	@Override
	public void perform(ClientApp frame, Component c)
	{
		String msg = getParameters();
        if (Log.isEmpty(msg)) 
        {
            getOutput().println("You must specify parameters. For example:");
            getOutput().println(" 'BIDASK;-' means disallow bid/ask data for API");
            getOutput().println(" 'LAST;-' means disallow last data for API");
            getOutput().println(" '225;111#112' means gentick 225 needs subscription for API");
            getOutput().println(" 'CANCEL' means all restrictions are removed for the select contract");
        	return;
        }
        StringTokenizer st = new StringTokenizer(msg, ";");
			
        Set<String> tags = new HashSet<String>();
        // The first token holds comma-separated tags, so "bidask,last;-" yields {BIDASK, LAST}.
        StringTokenizer tagsTokens = new StringTokenizer(st.nextToken(), ",");
        while(tagsTokens.hasMoreTokens())
        {
        	tags.add(tagsTokens.nextToken().toUpperCase());
        }
        
        String serviceIds = null;
        // Only the exact, case-sensitive text CANCEL may leave out service ids. It then reaches
        // the feeds as the single tag CANCEL with null service ids.
        if (!msg.equals("CANCEL") && st.hasMoreTokens())
        {
        	serviceIds = st.nextToken();
        }
        else if (!msg.equals("CANCEL"))
        {
        	getOutput().println("Service IDs are absent in parameters line: " + msg);
        	return;
        }
        
        Position selectedPosition[] = getClientApp().getTabManager().positionModel().selectedPositions();
        if (selectedPosition.length == 0)
        {
        	getOutput().println("Select valid row in main table");
        	return;
        }
        // Only the first selected row is used; any others are ignored.
        Instrument2 i = selectedPosition[0].getInstrument();
        if (Instrument2.isNull(i))
        {
        	getOutput().println("Select valid row in main table");
        	return;   	
        }
        
        Set<PortfolioChangeListener> feeds = null;
    	// The handlers are replaced only once per manager, and later runs reuse the stored set. If
    	// the replacement fails, the action stops before any restriction is written.
    	if ((feeds = SimulationMgr.getFeeds(m_mgr)) == null)
    	{
    		try 
    		{
    			SimulationMgr.setFeeds(m_mgr, PortfolioChangeListener.replaceFeedHandlers());
    		}
    		catch (Exception e)
    		{
    			Log.err(e);
    			getOutput().println("ERROR: can't replace data feed handler");
    			return;
    		}
    		feeds = SimulationMgr.getFeeds(m_mgr);
    	}
        for (PortfolioChangeListener feed: feeds)
        {
        	PortfolioChangeListener.setRestrictions(feed, i, tags, serviceIds);
        }
        // The restrictions take effect on the next market data subscription, which is why the user
        // is asked to resubscribe.
        getOutput().println("Restrictions are stored for " + i.getSymbol() + ". Resubscribe market data.");
	}
}
