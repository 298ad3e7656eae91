/*
 * Buffers pricing updates per contract in two maps. pending is created lazily and handed over
 * whole by take, while cache holds the latest value for each contract added and not removed. A
 * later update for a contract overwrites the earlier one in both maps, so a batch carries one
 * value per contract. Every method synchronizes on the instance.
 */
package ia.jalvatra;

import com.ib.jolt.ref.contract.ContractID;
import com.ib.nia.model.data.PricingData;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class SubscriptionDataCache {
    private HashMap<ContractID, PricingData> pending;
    private final HashMap<ContractID, PricingData> cache = new HashMap<ContractID, PricingData>();
    
    public synchronized void addAll(Map<ContractID, PricingData> data) {
        if (pending == null) {
            pending = new HashMap<ContractID, PricingData>();
        }
        
        Map.Entry<ContractID, PricingData> e;
        for (Iterator<Map.Entry<ContractID, PricingData>> it = data.entrySet().iterator(); it.hasNext();) {
            e = it.next();
            ContractID el = e.getKey();
            pending.put(el, e.getValue());
            
            cache.put(el, e.getValue());
        }
    }
    
    public synchronized HashMap<ContractID, PricingData> take() {
        // Returns the map itself, so the next addAll starts a new batch; returns null when nothing
        // has arrived since the last take.
        HashMap<ContractID, PricingData> toSend = pending;
        pending = null;
        return toSend;
    }
    
    public synchronized PricingData getData(ContractID cid) {
        // While a batch is pending, lookups read only that batch and do not fall back to cache.
        if (pending != null) return pending.get(cid);
        
        return cache.get(cid);
    }
    
    public synchronized void remove(ContractID cid) {
        if (pending != null) pending.remove(cid);
        
        cache.remove(cid);
    }
    
    public synchronized void clear() {
        if (pending == null) return;
        pending.clear();
        pending = null;
        
        cache.clear();
    }
    
    public synchronized boolean hasPending() {
        if (pending == null) return false;
        return !pending.isEmpty();
    }
}
