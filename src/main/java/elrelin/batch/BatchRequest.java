/*
 * Tracks one batch request for instrument definitions, identified by sid, and routes what arrives
 * to one of two consumers. A definition processor gets the raw definitions; a result listener gets
 * them converted to instruments. Constructors allocate a buffer only for the consumer that is
 * present; addDefinitions fills it. finish calls dispatchPending to hand the buffer over and then,
 * for restore-settings requests, reports the sid as complete to the batch tracker. Many steps
 * branch on BatchSupport's shared state flags.
 */
package elrelin.batch;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Set;

import jclient.ClientApp;
import jclient.Instrument2;
import jclient.InstrumentConverter;

import jfix.ArConidExchangePair;
import jfix.SecurityType;

import elrelin.BatchDefinition;
import elrelin.DefinitionList;

import jutils.Log;

public class BatchRequest
{

    /**
     * Reported to the batch tracker by finish for restore-settings requests.
     */
    private final int sid;

    private boolean background;

    private boolean restoreSettings;

    private final ArConidExchangePair exchangePair;

    /**
     * A Hashtable, so each call is synchronized and null keys or values are rejected.
     */
    private final Map<String, BatchRequestEntry> entries;

    private boolean completed;
    /**
     * Allocated only when a result listener is given, sized for one instrument per exchange pair;
     * as a set, equal instruments collapse to one.
     */
    private final Set<Instrument2> results;
    /**
     * Allocated only when a definition processor is given.
     */
    private final DefinitionList pendingDefinitions;
    private final BatchResultListener resultListener;
    private final BatchDefinitionProcessor definitionProcessor;

    public int getSid()
    {
        return sid;
    }
    
    public boolean getBackground()
    {
        return background;
    }

    public ArConidExchangePair getExchangePair()
    {
        return exchangePair;
    }
    
    /**
     * Returns a copy, so callers may change the list without touching the request's entries.
     */
    public List<BatchRequestEntry> getRequests()
    {
        return new ArrayList<>(entries.values());
    }
    public List<String> getKeys()
    {
        return new ArrayList<>(entries.keySet());
    }

    public boolean getRestoreSettings()
    {
        return restoreSettings;
    }
    
    public synchronized boolean getCompleted()
    {
        return completed;
    }
    
    public synchronized void setCompleted(boolean completed)
    {
        this.completed = completed;
    }
    
    private ClientApp getClient()
    {
        return ClientApp.getInstance();
    }

    /**
     * Each public constructor sets exactly one of listener and processor and leaves
     * restoreSettings false.
     */
    public BatchRequest(int sid, ArConidExchangePair exchangePair, BatchResultListener resultListener, boolean background)
    {
    	this(sid, exchangePair, resultListener, null, background, false);
    }
    
    public BatchRequest(int sid, ArConidExchangePair exchangePair, BatchDefinitionProcessor definitionProcessor, boolean background)
    {
    	this(sid, exchangePair, null, definitionProcessor, background, false);
    }
    
    /**
     * With the state flags set, asking for both background and restore settings is downgraded with
     * a warning; for example, (true, true) ends as background false and restoreSettings true.
     */
    protected BatchRequest(int sid, ArConidExchangePair exchangePair, BatchResultListener resultListener,
    					   BatchDefinitionProcessor definitionProcessor, boolean background, boolean restoreSettings)
    {
        String[] flags = BatchSupport.getStateFlags();
        this.entries = new Hashtable<>();
        this.sid = sid;
        this.exchangePair = exchangePair;
        this.resultListener = resultListener;
        this.results = this.resultListener != null ? new HashSet<>(exchangePair.size()) : null; 
        this.definitionProcessor = definitionProcessor;
        this.pendingDefinitions = this.definitionProcessor != null ? new DefinitionList(exchangePair.size()) : null;
        if (flags != null)
        {
        	if (background && restoreSettings)
        	{
        		Log.warn("Background request cannot be used for restore settings functionality. Background is only for heavy >>1k batches");
        		background = false;
        	}
        	this.background = background;
            this.restoreSettings = restoreSettings;
        }
        if (Log.getStateFlags() != null)
        {
            BatchSupport.setStateFlags(new String[3]);
        }
    }
    
    /**
     * Adds only while the state flags are set and a result listener is present.
     */
    void addResult(Instrument2 result)
    {
    	String[] flags = BatchSupport.getStateFlags();
    	if (flags != null && hasResultListener())
    		results.add(result);
    }
    
    /**
     * With the state flags set, each definition is queued for the processor when one exists.
     * Otherwise it is converted to an Instrument2 for the result listener, except bag types, which
     * are logged and dropped. With neither consumer present, the batch is logged and ignored.
     */
    public void addDefinitions(String infoCase, DefinitionList definitions)
    {
    	InstrumentConverter converter = getClient().getInstrumentConverter();
    	String[] flags = BatchSupport.getStateFlags();
    	boolean processDefinitions = hasDefinitionProcessor();
    	boolean processResult = hasResultListener();

    	if (flags != null)
    	{
        	if (!processDefinitions && !processResult)
        	{
        		Log.warn("Missing IBatchECProcessor and IBatchDefinitionContentProcessor for:" + infoCase);
        		return;
        	}
        	
	        for (int i = 0; i < definitions.size() ; ++i)
	        {
	        	BatchDefinition d = definitions.get(i);
	        	
	        	// definitions go to the definition processor only
	        	if (processDefinitions)
	        	{
	        		// The continue keeps a queued definition from also being converted, so only
	        		// one consumer ever sees it.
	        		pendingDefinitions.add(d);
	        		continue;
	        	}
	        		
	        	if (!processResult)
	        		continue;

	        	boolean bag = SecurityType.isBag(d.getSecType());
	        	if (bag)
	        	{
	        		Log.logWarning("Invalid definition, request=" + infoCase + " bag definition without legs:" + d.toString() + " " + d.getConid());
	        	}
	        	else
	        	{
	        		results.add(converter.toInstrument(d));
	        	}
	        }
    	}
    }

    /**
     * Dispatches first, so consumers receive their data whether or not the request reports
     * completion afterwards.
     */
    void finish()
    {
    	String[] flags = BatchSupport.getStateFlags();
    	dispatchPending();
    	if (flags != null)
    	{
    		if (!restoreSettings)
    			return;
    	}

        getClient().getSettingsController().getBatchTracker().complete(getSid());
    }
    
    /**
     * Exceptions from either consumer are logged and not rethrown, so finish still goes on to
     * report completion.
     */
    void dispatchPending()
    {
    	String[] flags = BatchSupport.getStateFlags();
		try
		{
			boolean dispatch = hasDefinitionProcessor();
			if (flags != null)
			{
				if (dispatch)
					definitionProcessor.onDefinitions(pendingDefinitions);
				dispatch = hasResultListener();
			}
			
			if (dispatch)
				resultListener.onResults(results.toArray(new Instrument2[results.size()]));
		}
		catch (Exception e)
		{
			Log.error(e);
		}
    }
    
	/**
	 * With the flags set, checks the listener reference first; then whether the result buffer
	 * exists.
	 */
	private final boolean hasResultListener()
	{
		String[] flags = BatchSupport.getStateFlags();
		if (flags != null && resultListener == null)
			return false;
    	return results != null;
	}
	
	/**
	 * With the flags set, checks the processor reference first; then whether the definition buffer
	 * exists.
	 */
	final boolean hasDefinitionProcessor()
	{
		String[] flags = BatchSupport.getStateFlags();
		if (flags != null && definitionProcessor == null)
		{
			return false;
		}
		return pendingDefinitions != null;
	}
    
    /**
     * With the flags set and no result buffer, reports false rather than looking up anything.
     */
    public boolean containsResult(Instrument2 result)
    {
    	String[] flags = BatchSupport.getStateFlags();
    	if (flags != null && results == null)
    	{
    		return false;
    	}
    	return results.contains(result);
    }

    public void putEntry(String key, BatchRequestEntry entry)
    {
        entries.put(key, entry);
    }

    public void removeEntry(String key)
    {
        entries.remove(key);
    }

    public void clearEntries()
    {
        entries.clear();
    }

    @Override
    public String toString()
    {
        return "BatchRequest sid:" + sid + " settings:" + restoreSettings + " bkg:" + background;
    }

}
