/*
 * Collects page locations and ticker entries per contract-and-exchange key, requests their
 * definitions as one batch, and distributes the answer. pagesFor and tickerFor register waiters
 * before requestPage clears the ready flag and sends the keys held in the page store. onSecDefs
 * then fills each waiting location, notifies ticker entries, drops views whose key got no
 * definition, and sets ready. Listeners added after that receive the stored value at once;
 * listeners added earlier wait for the notifier.
 */
package jclient.page;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import jclient.ArTickerEntry;
import jclient.ClientApp;
import jclient.Instrument2;
import jclient.PageBook;
import jclient.PageLocation;
import jclient.PageRequestMap;
import jclient.PositionModel;
import jclient.PageRowKey;
import jclient.TickerEntry;

import jfix.ArConidExchangePair;
import jfix.ConidExchangePair;

import elrelin.batch.SecDefBatchDef;

import jutils.Log;
import jutils.ValueListener;
import jutils.ValueNotifier;
import jclient.PageContext;

/**
  * Batch sec def listener that places the returned definitions
  * on the page locations and ticker entries waiting for them.
  */
public class SecDefBatchListener implements SecDefBatchDef {
    
	public boolean getReady() { return ready; }

    public PageRequestMap getPageStore() {
		return pageStore;
	}
	
	public void setReady(final boolean ready) { 
		this.ready = ready;
	}

    protected static ClientApp getSession() { return ClientApp.instance(); }

    public SecDefBatchListener(final PageRequestMap pageStore) {
        this.pageStore = pageStore;
    }

    /**
     * Each answered key is removed from both maps as it is handled, so any key still in the page
     * store after the loop had no definition returned.
     */
    @Override public void onSecDefs(final Instrument2[] sds) {
        for (int i = 0; i < sds.length; ++i) {
            final Instrument2 def = sds[i];
            
            final ConidExchangePair requestId = new ConidExchangePair(def.getConid(), def.getExchange());

            final List<PageLocation> locs = pageStore.get(requestId);
            // Definitions no page asked for are skipped.
            if (locs == null) continue;
            final ArTickerEntry ate = tickerEntries.get(requestId);
            if (ate != null) {
            	final Iterator<TickerEntry> it = ate.iterator();
            	while (it.hasNext()) {
            		final TickerEntry want = it.next();
	            	want.onSecDef(def);
            	}
            }
            fillLocations(def, locs);
            pageStore.remove(requestId);
            tickerEntries.remove(requestId);
		}
		
		final ClientApp ib = getSession();
		// Observers get the whole returned array, and only while the session is observing.
		if (ib.isObserving()) {
			final ClientApp frame = getSession();
			frame.getMainFrame().getSecDefObservers().notifyObservers(null, sds);
		}
		// Must run after the loop, because it treats every key still in the page store as
		// unanswered.
		clearBookEntries();

		setReady(true);
		// A fresh non-null value marks the batch as answered for addListener.
		listeners.setValue(new Object());
        // Tell derived classes that we're done.
        onBatchDone();
    }

    
    /**
     * For each location, the row is found by its row key. A missing page is skipped silently, and
     * a missing row is logged and skipped. In-place locations update the instrument, locations
     * holding a position re-handle that position, and all others set the instrument.
     */
    private void fillLocations(final Instrument2 def, final List<PageLocation> locs) {
    	final PageBook pb = getSession().getPageBook();
    	for (final PageLocation loc : locs) {
    		final PositionModel page = pb.getPage(loc);
    		if (page == null) continue;
    		final int pagePos = page.indexOf(loc.getRowKey());
    		if (pagePos == -1) {
    			Log.warn("can't find page, loc [" + loc + "]");
    			continue;
    		}
    		if (loc.isInPlace()) {
    			page.updateInstrument(pagePos, def, false);
    		}
    		else if (loc.hasPosition()) {
    			page.handlePosition(loc.getPosition());
    		}
    		else {
    			page.setInstrument(pagePos, def);
    		}
    	}
    }
    
    protected void onBatchDone() {    	
    }
    
	public void addListener(final ValueListener<Object> listener) {
		// Once the batch is answered the listener only gets its value; while one is pending it waits.
		if (ready && listeners.getValue() != null) {
			listener.onValue(listeners.getValue());
			return;
		}
		listeners.addListener(listener);
	}
	public void removeListener(final ValueListener<Object> listener) {
		listeners.removeListener(listener);
	}
    
    private void clearBookEntries() {
    	final PageBook bx = getSession().getPageBook();
    	// Each leftover key logs an error and removes its locations' views from the page book.
    	for (final ConidExchangePair requestId : pageStore.keySet()) {
            final List<PageLocation> locs = pageStore.get(requestId);
        	Log.error("Error: no sec def for returned for " + requestId);

        	for (final PageLocation loc : locs) {
        		final PageRowKey pos = bx.getView(loc);
        		if (pos != null)
        		{
        			bx.removeView(pos);
        		}
        		else
        		{
        			Log.error("Error: no location in book at " + loc);
    			}
        	}
		}
    	
    }

    /**
     * Repeated calls with one key return the same list; an empty PageLocationList is created and
     * stored on first use.
     */
    public List<PageLocation> pagesFor(final ConidExchangePair requestId) {
    	if (!pageStore.containsKey(requestId)) {    		
    		final List<PageLocation> pages = new PageLocationList(this);
    		pageStore.put(requestId, pages);
    		return pages;
    	}
    	return pageStore.get(requestId);
    }
    
	/**
	 * Follows the same create-on-first-use rule as pagesFor, for ticker entries.
	 */
	public ArTickerEntry tickerFor(final ConidExchangePair requestId) {
    	if (!tickerEntries.containsKey(requestId)) {
    		final ArTickerEntry wantList = new ArTickerEntry();
    		tickerEntries.put(requestId, wantList);
    		return wantList;
    	}
    	return tickerEntries.get(requestId);
    }

    public void requestPage(final int sector, boolean by_sector){


        ArConidExchangePair contractList = pageStore.getPairs();
        
        // Ready is cleared before sending, so addListener queues listeners until onSecDefs
        // answers.
        setReady(false);
        if (by_sector == true) {
            getSession().getDataManager().getSecDefBatcher().requestBySector(sector, contractList, this);
        }
        else {
            getSession().getDataManager().getSecDefBatcher().request(contractList, this);
        }
    }

    private boolean ready;
	private final PageRequestMap pageStore;
	private final Map<ConidExchangePair, ArTickerEntry> tickerEntries = new HashMap<ConidExchangePair, ArTickerEntry>();    
	private final ValueNotifier<Object> listeners = new ValueNotifier<Object>();

    /** The page context this listener was made with. */
    protected PageContext context() { return (PageContext) pageStore; }
}
