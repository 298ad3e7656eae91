/*
 * Abstract store of scan quotes, keyed by contract id, that serves as a contract data source.
 * Subclasses add items, while retainAll and clearItems remove them and release each one they
 * remove. Flush and shutdown are passed to an optional callback. The store always reports itself
 * ready, returns no targets, and ignores events and start notifications.
 */
package scanner.quote;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import jutils.Log;

import scanner.Contract;
import scanner.ContractData;
import scanner.ContractDataSource;
import scanner.Contracts;
import scanner.Target;

public abstract class QuoteRegistry<D extends ScanQuote> implements ContractDataSource
{
    /**
     * A concurrent map, so lookups and iteration can run while items are added or removed; each
     * key is the contract id of its item.
     */
    private final Map<Integer, D> mItemById = new ConcurrentHashMap<Integer, D>();
    /**
     * When this is null, flush and shutdown do nothing.
     */
    private QuoteCallback<D>      mCallback;
    
    
    public void setCallback(QuoteCallback<D> inCallback)
    {
        mCallback = inCallback;
    }
    
    
    @Override
    public boolean isReady()
    {
        return true;
    }
    
    
    @Override
    public List<Target> getTargets()
    {
        return null;
    }
    
    
    @Override
    public void onEvent(ContractData e)
    {}
    
    
    @Override
    public void onStart()
    {}
    
    
    public void reset()
    {
        clearItems();
    }
    
    
    @Override
    public ContractData findByContract(Contract c)
    {
        return mItemById.get(c.getId());
    }
    
    
    public D getItem(int contractId)
    {
        return mItemById.get(contractId);
    }
    
    
    protected void addItem(D item)
    {
        // Adding an item for a contract id that is already stored replaces the old item without
        // releasing it.
        mItemById.put(item.getContract().getId(), item);
    }
    
    
    @Override
    public void flush()
    {
        if (mCallback != null)
        {
            mCallback.onFlush();
        }
    }
    
    
    // Drops every item whose contract is no longer part of the given set.
    @Override
    public void retainAll(Contracts inContracts)
    {
        // The concurrent map's weakly consistent iterator allows removal during the walk. For
        // example, with stored ids 1, 2 and 3 and a contract set of {2}, items 1 and 3 are removed
        // and released.
        for (Iterator<Integer> iterator = mItemById.keySet().iterator(); iterator.hasNext();)
        {
            Integer contractId = iterator.next();
            if (!inContracts.contains(contractId.intValue()))
            {
                D item = mItemById.remove(contractId);
                // The result is null if the id was removed elsewhere after the iterator returned
                // it, so only an item actually removed here is released.
                if (item != null)
                {
                    item.release();
                }
            }
        }
    }
    
    
    @Override
    public void shutdown()
    {
        if (mCallback != null)
        {
            mCallback.onShutdown();
        }
    }
    
    
    public void clearItems()
    {
        // The values are copied and the map is cleared before any release, so released items can
        // no longer be found through the map.
        List<D> items = new ArrayList<D>(mItemById.values());
        mItemById.clear();
        for (Iterator<D> i = items.iterator(); i.hasNext();)
        {
            ScanQuote item = i.next();
            item.release();
        }
    }
    
    
    public void forEachItem(QuoteVisitor<D> v)
    {
        // An exception thrown by the visitor is logged and ends the walk, so the remaining items
        // are not visited.
        try
        {
            for (Iterator<D> i = mItemById.values()
                                         .iterator(); i.hasNext();)
            {
                D item = i.next();
                v.onUpdate(item);
            }
        } catch (Exception e)
        {
            Log.error(e);
        }
    }
    
}
