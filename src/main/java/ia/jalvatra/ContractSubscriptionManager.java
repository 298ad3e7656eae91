/*
 * Tracks which listeners want pricing for which contracts, and keeps the pricing service
 * subscribed to the contracts that have per-contract listeners. A listener can instead move to a
 * whole-set subscription, held in a ContractSubscriptionState with its own subscriber. Incoming
 * pricing is grouped by key into SubscriptionDataCache objects. flushPending drains each group
 * into the default portfolio (the empty key) or into the portfolio with that name. Methods that
 * change the subscription maps synchronize on the instance.
 */
package ia.jalvatra;

import com.ib.jolt.ref.contract.ContractID;
import com.ib.jolt.util.Destroyable;
import com.ib.nia.model.data.PricingData;
import com.ib.nia.service.BatchPricingService;
import com.ib.nia.service.PricingService;
import com.ib.nia.service.PricingSubscriber;
import com.ib.nia.service.ServiceFactory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import jclient.ClientApp;

/**
 * Manages per-contract subscriptions of contract listeners.
 */
public class ContractSubscriptionManager
    implements Destroyable
{
    /**
     * Returns the last value given to setActive, and false before any call.
     */
    public boolean isActive()
    {
        return active;
    }
    
    final private JalvaTra jalvaTra;
    final private CacheHolder portfolioHolder;
    final private ServiceFactory serviceFactory;
 
    /**
     * Subscribe each contractId with list of ContractListeners
     */
    private final HashMap<ContractID, List<ContractListener>> contractSubscribers = new HashMap<ContractID, List<ContractListener>>();
    /**
     * Pricing groups by key; the empty-key group, put in the constructor, feeds the default
     * portfolio in flushPending.
     */
    private final HashMap<String, SubscriptionDataCache> groupsByKey = new HashMap<String, SubscriptionDataCache> ();
    /**
     * Listeners currently on a whole-set subscription, each mapped to its own state.
     */
    private final HashMap<ContractListener, ContractSubscriptionState> subscriptionStates = new HashMap<ContractListener, ContractSubscriptionState>();

    /**
     * Synchronized set of group keys, kept in step with groupsByKey by addKey and removeKey.
     */
    private final Set<String> keys = Collections.synchronizedSet(new HashSet<String>());
	private boolean active;
    /** Listeners that hear no updates until they are resumed; their subscriptions stay. */
    private final Set<ContractListener> paused = Collections.synchronizedSet(new HashSet<ContractListener>());
    
    private final PricingService service;
    private final PricingSubscriber listener;

    public ContractSubscriptionManager(JalvaTra jalvaTra, CacheHolder ch,
            ServiceFactory factory) {
        this.serviceFactory = factory;
        this.jalvaTra = jalvaTra;
        this.portfolioHolder = ch;
        this.listener = new SubscriptionObserver(this);
        
        groupsByKey.put("", new SubscriptionDataCache());
        
        // The factory returns a handle that is cast to PricingService, and per-contract subscribe
        // and unsubscribe calls go through it.
        this.service = (PricingService)serviceFactory.subscribe(listener);
        // Adds a group keyed by the session user's name next to the default empty-key group.
        addKey(ClientApp.getInstance().getSession().getUser().getName());
    }
    
    @Override
    public void destroy()
    {
        // Closes the pricing service and leaves the recorded subscription maps as they are.
        service.close();
    }
    
    public synchronized void addSubscription(ContractID cid, ContractListener listener) {
        if (listener == null) return;
        
        // If the listener has a whole-set state, that state is taken out of subscriptionStates and
        // the contract goes into its set instead of the shared lists.
        ContractSubscriptionState state = subscriptionStates.remove(listener);
        if (state != null) {
            state.contracts.add(cid);
            return;
        }
        
        // The first listener for a contract creates the list and subscribes the contract with the
        // service.
        List<ContractListener> listeners = contractSubscribers.get(cid);
        if (listeners == null) {
            listeners = new ArrayList<ContractListener>();
            contractSubscribers.put(cid, listeners);
            listeners.add(listener);
            service.subscribe(cid);
            return;
        }
        
        // A listener already in the list is neither added twice nor subscribed again; a new
        // listener on an existing contract calls service.subscribe again.
        boolean skip = listeners.contains(listener);
        if (skip) return;
        listeners.add(listener);
        service.subscribe(cid);
    }
    
    public synchronized void removeSubscription(ContractID cid, ContractListener listener) {
        // As in addSubscription, a whole-set listener's state is removed from the map and only its
        // contract set changes.
        ContractSubscriptionState state = subscriptionStates.remove(listener);
        if (state != null) {
            state.contracts.remove(cid);
            return;
        }
        
        List<ContractListener> listeners = contractSubscribers.get(cid);
        if (listeners == null) return;
        if (listeners.isEmpty()) return;
        listeners.remove(listener);
        
        // When the last listener leaves, the contract is dropped and unsubscribed. For example,
        // removing a contract's only listener calls service.unsubscribe once.
        if (listeners.isEmpty()) {
            contractSubscribers.remove(cid);
            service.unsubscribe(cid);
        }
    }
    
    /**
     * Not synchronized: it sets the flag, suspends the service when inactive and passes the flag
     * on to the cache holder.
     */
    public void setActive(boolean value) {
        this.active = value;
        service.setSuspended(!value);
        portfolioHolder.setActive(value);
    }
    
    /**
     * adds key for a group
     */
    public synchronized void addKey(String key) {
        // Adding a key that already exists replaces its group with an empty one, dropping the
        // pricing that group held.
        groupsByKey.put(key, new SubscriptionDataCache());
        keys.add(key);
    }
    
    /**
     * removes the group of the key
     */
    public synchronized void removeKey(String key) {
        // Removing the empty key would stop flushPending from feeding the default portfolio.
        SubscriptionDataCache group = groupsByKey.remove(key);
        if (group != null) {
            group.clear();
        }
        keys.remove(key);
    }

    public synchronized void flushPending() {
        Map.Entry<String, SubscriptionDataCache> e;
        for (Iterator<Map.Entry<String, SubscriptionDataCache>> it = groupsByKey.entrySet().iterator(); it.hasNext();) {
            e = it.next();
            
            String key = e.getKey();
            // take hands over the pending batch and resets it, so each update is flushed once;
            // null means nothing has arrived since the last flush.
            HashMap<ContractID, PricingData> cache = e.getValue().take();
            if (cache == null) continue;
            
            if ( "".equals(key)) {
                jalvaTra.getDefaultPortfolio().updatePricing(cache);
                continue;
            }
            
            // If no portfolio matches the key, the batch is dropped, because take has already
            // emptied it.
            PortfolioJalvaTra portfolio = jalvaTra.getPortfolio(key);
            if (portfolio != null) portfolio.updatePricing(cache);
        }
    }
    
    public synchronized void subscribeAll(ContractListener listener) {
        // A listener already on a whole-set subscription is left unchanged.
        if (subscriptionStates.containsKey(listener)) return;
        
        // The state copies every contract that currently has per-contract listeners, and its own
        // subscriber subscribes to that set.
        ContractSubscriptionState state = new ContractSubscriptionState(this, contractSubscribers.keySet());
        serviceFactory.subscribe(state.service).subscribeAll(state.contracts);
        // The put comes after this loop, so removeSubscription finds no state and removes the
        // listener from each shared list; contracts left without listeners are unsubscribed.
        for (ContractID cid : state.contracts) {
            removeSubscription(cid, listener);
        }
        subscriptionStates.put(listener, state);
    }

    public synchronized void unsubscribeAll(ContractListener listener) {
        // Removing the state first makes addSubscription treat the listener as per-contract, so it
        // is re-added to each copied contract before the extra subscriber is released.
        ContractSubscriptionState state = subscriptionStates.remove(listener);
        if (state == null) return;
        
        // restore the listener's per-contract subscriptions
        for (ContractID cid : state.contracts) {
            addSubscription(cid, listener);
        }
        serviceFactory.unsubscribe(state.service);
    }
    
    public synchronized void unsubscribe(ContractListener listener) {
        ContractSubscriptionState state = subscriptionStates.remove(listener);
        if (state != null)
        serviceFactory.unsubscribe(state.service);
        
        // Iterates over a copy because removeSubscription can delete keys from
        // contractSubscribers.
        for (ContractID cid : new HashSet<ContractID>(contractSubscribers.keySet())) {
            removeSubscription(cid, listener);
        }
    }

    /**
     * These static accessors return the live collections, not copies, to other classes in the
     * package.
     */
    static HashMap getGroupsByKey(ContractSubscriptionManager cont) {
        return cont.groupsByKey;
    }

    static Set getKeys(ContractSubscriptionManager cont) {
        return cont.keys;
    }

    static JalvaTra getJalvaTra(ContractSubscriptionManager cont) {
        return cont.jalvaTra;
    }

    static HashMap getContractSubscribers(ContractSubscriptionManager subscriptionManager) {
        return subscriptionManager.contractSubscribers;
    }

    public void subscribe(ContractID cid, ContractListener listener) {
        addSubscription(cid, listener);
    }

    public void unsubscribe(ContractID cid, ContractListener listener) {
        removeSubscription(cid, listener);
    }

    /** Drops every subscription of the listener. */
    public void remove(ContractListener listener) {
        // Clears the subscriptions first and then the pause flag, so a removed listener stays in
        // neither place.
        unsubscribe(listener);
        paused.remove(listener);
    }

    /** The listener hears no updates until it is resumed. */
    public void pause(ContractListener listener) {
        // Pausing only records the listener and keeps its subscriptions; isPaused reports the
        // flag.
        paused.add(listener);
    }

    public void resume(ContractListener listener) {
        paused.remove(listener);
    }

    static boolean isPaused(ContractSubscriptionManager cont, ContractListener listener) {
        return cont.paused.contains(listener);
    }
}
