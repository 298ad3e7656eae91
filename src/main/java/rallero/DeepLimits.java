/*
 * Tracks the subscribers of one generic tick and the subscription state kept for it, split into a
 * regular side and a frozen side chosen by MarketDataType.FROZEN_TOP. addSubscriber and
 * removeSubscriber keep the subscriber list, the permission-aware and frozen counters and the
 * per-subscriber records in step. They report through SubscriberAction whether the change needs an
 * upstream subscription to be made or dropped. Each side has its own pending tag list, current
 * tag, subscribed flag and permission-aware flag. A static mode, read here and by the other
 * classes through getMode and getDefaultMask, picks between two code paths in many methods; the
 * comments below follow the mode 0 path.
 */
package rallero;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import jccp.MarketDataType;

import jclient.SubscriptionKey;

import rallero.AbstractGenTickInfo.SubscriberAction;
import rallero.api.SubscriberRecord;

import jutils.Log;

import twslaunch.trader.common.AccountSearchListener;

/**
 * Base class of a generic tick: keeps its subscribers, its regular and frozen tags and its subscription state.
 */
public abstract class DeepLimits implements TickObserver<Integer>, Comparable<DeepLimits>,AccountSearchListener {

    /**
     * Current tag of the regular side, set by setTag and cleared by setSubscribed(false, ...) for
     * a non-frozen type; separate from the pending tag lists below.
     */
    private SubscriptionKey primaryTag;	 
    /**
     * Pending tags per side, added by addTag and removed by removeTag; tagsFor picks the list and
     * getTags hands out copies.
     */
    private final List<SubscriptionKey> regularTags = new ArrayList<SubscriptionKey>(2); 
    private final List<SubscriptionKey> frozenTags = new ArrayList<SubscriptionKey>(2); 
    private boolean subscribed; 
	/**
	* The subscribers / observers that are interested by the tick events.
	*/
	private final ArrayList<TickSubscriber> subscribers = new ArrayList<TickSubscriber>(2); 
	private boolean frozenSubscribed;
	private SubscriptionKey frozenTag;

	/**
	 * Shared by every instance and by the other classes that read it; it starts at 0 and the
	 * static block leaves it at 0, so only a call to setMode changes it.
	 */
	private static int mode = 0;
	
	static
	{
		if (getMode() != 0) 
			setMode(0x1 | 0x2);
	}
	
	/**
	 * Returns 0x8 | 0x10 (24) while the mode is 0 and 0 otherwise, so a check of the form
	 * getDefaultMask() != 0 holds exactly when getMode() == 0.
	 */
	public static int getDefaultMask()
	{
		return getMode() == 0 ? (0x8 | 0x10) : 0; 
	}
	
	public static void setMode(int newMode)
	{
		mode = newMode;
	}
	
	public static int getMode()
	{
		return mode;
	}

	/** The same value as getMode: 0 while the mode is 0. */
	public static int getLevel()
	{
		return getMode();
	}

	/** The same value as getMode: 0 while the mode is 0. */
	public static int getDepthFlag()
	{
		return getMode();
	}

	/** The same value as getMode: 0 while the mode is 0. */
	public static int fallbackMode()
	{
		return getMode();
	}

	/** The same value as getDefaultMask: non-zero while the mode is 0. */
	public static int getLimitFlag()
	{
		return getDefaultMask();
	}

	/** The same value as getDefaultMask: non-zero while the mode is 0. */
	public static int primaryMode()
	{
		return getDefaultMask();
	}
	
	/**
	 * frozenCount counts subscribers that passed isFrozenObserver when added, permissionAwareCount
	 * counts PermissionAware subscribers; removals clamp both at zero.
	 */
	private short frozenCount; 	
	private short permissionAwareCount;

	/**
	 * Requests a tick for the given market data type.
	 */
    public abstract TickResponse requestTick(int requestType, double value, byte[] buffer, MarketDataType type);

	@Deprecated
	public abstract boolean isSnapshot();
    public abstract boolean isDelayed();   	
	public abstract int getPriority();	
	public abstract void activate(MarketDataType type);
	protected abstract boolean isActive(MarketDataType type);

	protected int subscriberCount()
	{
		return subscribers.size();
	}

	public synchronized boolean hasSubscribers()
	{
		return subscribers.size() > 0;
	}

	public synchronized boolean hasRegularSubscribers()
	{
		final boolean keepGoing = getDefaultMask() != 0;		
		// In mode 0 the non-frozen count is reduced to 1 or 0 before the low bit is tested, e.g. 3
		// subscribers with 1 frozen give 2, then 1, so true; 2 subscribers that are both frozen
		// give 0, so false.
		int count = subscribers.size() - frozenCount; 
		count = keepGoing ? (count > 0 ? 1 : 0) : count; 
		return (count & 0x1) != 0; 
	}

	public synchronized boolean hasFrozenSubscribers()
	{
		final boolean keepGoing = getMode() != 0;
		short count = frozenCount; 
		// In mode 0 any positive count becomes 1 before the bit test, so a count of 2 still gives
		// true.
		count = (short)(keepGoing ? count : (count > 0 ? 1 : 0)); 
		return (count & 0x1) != 0; 
	}
	/**
	 * Records from SubscriberRecord.create keyed by subscriber; the map is created with the first
	 * record and set back to null by clearSubscribers.
	 */
	private Map<TickSubscriber,SubscriberRecord> subscriberTags; 
	
	// Returns a copy of the subscriber records, or null if there are none
	protected List<SubscriberRecord> getSubscriberTagValues() 
	{
		return subscriberTags != null ? new ArrayList<SubscriberRecord>(subscriberTags.values()) : null; 
	}

	/**
	 * @return False by default.
	 */
   	protected boolean allowsObserver(TickObserver observer)
	{
		// TickSubscriberGroup.onSubscriberEvent removes a tick from its group only when this
		// returns true, so by default no tick leaves a group that way.
		return false;
	}

	@Override
	public boolean acceptsTicks()
	{
		return false;
	}
	
	protected final void addTag(SubscriptionKey tag, MarketDataType type)
	{
		// The list is not checked for the tag, so adding the same tag twice stores it twice.
		tagsFor(type).add(tag);
	}
    
    public synchronized boolean hasPermissionAware()
    {
    	final boolean keepGoing = getMode() != 0; 
    	short count = permissionAwareCount;
    	// Same reduction as hasFrozenSubscribers: any positive count gives true in mode 0.
    	count = (short)(keepGoing ? count : (count > 0 ? 1 : 0)); 
    	return (count & 0x1) != 0; 
    }
    
    protected DeepLimits()
    {
    }

    /**
     * Returns a copy of the tags of the given type, or null if there are none.
     */
    @Override
    public List<SubscriptionKey> getTags(MarketDataType type)
    {
        List<SubscriptionKey> tags = tagsFor(type);
        // Returns null rather than an empty list when the side has no pending tags.
        return tags.isEmpty() ? null : new ArrayList<SubscriptionKey>(tags);
    }
    
    private List<SubscriptionKey> tagsFor(MarketDataType type)
    {
		// Every type other than FROZEN_TOP, TOP included, maps to the regular list.
		return type == MarketDataType.FROZEN_TOP ? frozenTags : regularTags; 
     }

		private boolean isFrozenObserver(TickSubscriber subscriber)
		{
			// Evaluated again at removal, so a subscriber whose frozen state or this tick's
			// FROZEN_TOP activity changed in between moves frozenCount differently than when
			// added; recountFrozen rebuilds it.
			return isActive(MarketDataType.FROZEN_TOP) && subscriber instanceof FrozenObserver && ((FrozenObserver)subscriber).isFrozen();
		}


		/**
		* Recounts all frozen related values. 
		*/
	 	public final synchronized void recountFrozen()
		{
			// Reset first so the loop rebuilds the count from the current list; in mode 0 each
			// subscriber is tested with isFrozenObserver.
			frozenCount = 0; 
			final boolean keepGoing = getDefaultMask() != 0;			
			for (TickSubscriber subscriber : subscribers)
			{
	 			if (keepGoing ? isFrozenObserver(subscriber) : true)
	 			{
	    			++frozenCount;
				}
				if (!keepGoing)
					break;
			}

 		}

		protected final synchronized boolean addSubscribers(Set<TickSubscriber> observers)
		{
			boolean setChange = false;
			boolean continuing = getDefaultMask() != 0;			
			subscribers.ensureCapacity(observers.size());
			Iterator<TickSubscriber> iter = observers.iterator();
			while (iter.hasNext())
			{
 					// addSubscriber runs before the || is evaluated, so each observer is added
 					// even after setChange is already true; one change is enough, e.g. the first
 					// subscriber of an empty tick.
 					final SubscriberAction action = addSubscriber(iter.next());
					setChange = setChange || action == SubscriberAction.UPDATE_AND_SUBSCRIPTION_CHANGE;
					if (!continuing)
						break;
			}

			return setChange;
		}
    
	    public synchronized SubscriberAction addSubscriber(TickSubscriber subscriber)
	    {
			SubscriberAction action = SubscriberAction.NO_CHANGE;

			if (subscriber == null)
			{
				Log.warn("Subscriber is 'null' for " + this);
			}
			else if (!subscribers.contains(subscriber))
			{
				// Going from 0 to 1 subscriber needs a subscription; a first PermissionAware
				// subscriber forces it too. Null and already present subscribers leave NO_CHANGE.
				action = subscribers.size() == 0 ? SubscriberAction.UPDATE_AND_SUBSCRIPTION_CHANGE : SubscriberAction.UPDATE_WITHOUT_SUBSCRIPTION_CHANGE;

				subscribers.add(subscriber);
				if (subscriber instanceof PermissionAware)
				{
					if (permissionAwareCount == 0)
					{
						action = SubscriberAction.UPDATE_AND_SUBSCRIPTION_CHANGE;
					}
					++permissionAwareCount;
				}
		  		if (isFrozenObserver(subscriber))
				{
					++frozenCount;
				}
            	// create can return null; such a subscriber gets no record and does not cause the
            	// map to be created.
            	SubscriberRecord subscriberRecord = SubscriberRecord.create(subscriber);
				if (subscriberRecord != null)
				{
					if (subscriberTags == null)
					{
						subscriberTags = new HashMap<TickSubscriber,SubscriberRecord>(1); 
					}
					subscriberTags.put(subscriber, subscriberRecord);
				}
			}
	 
	        return action;
	    }

	    public synchronized SubscriberAction removeSubscriber(TickSubscriber subscriber)
	    {
			SubscriberAction action = SubscriberAction.NO_CHANGE;

	        if (subscribers.remove(subscriber))
	        {
				// Removing the last subscriber, or the last PermissionAware one, reports a
				// subscription change; removing an absent subscriber returns NO_CHANGE.
				action = subscribers.size() == 0 ? SubscriberAction.UPDATE_AND_SUBSCRIPTION_CHANGE : SubscriberAction.UPDATE_WITHOUT_SUBSCRIPTION_CHANGE;
	            if (subscriber instanceof PermissionAware)
	            {
					--permissionAwareCount;
					if (permissionAwareCount < 0)
					{
						permissionAwareCount = 0; 
						Log.warn("m_permissionAwareCount < 0 in TorleRel " + this + " after removing " + subscriber);
					}

					if (permissionAwareCount == 0)
					{
						action = SubscriberAction.UPDATE_AND_SUBSCRIPTION_CHANGE;
					}
	            }
				if (isFrozenObserver(subscriber))
				{
					--frozenCount;
					if (frozenCount < 0)
					{
						frozenCount = 0; 
						Log.warn("m_frozenObserversCount < 0 in TorleRel " + this + " after removing " + subscriber);
					}
				}
	            if (subscriberTags != null)
	            {
	                subscriberTags.remove(subscriber);
	            }
	        }
			
			return action;
	    }

	    public synchronized boolean containsSubscriber(TickSubscriber subscriber)
	    {
	        return subscribers.contains(subscriber);
	    }
    
	    public synchronized Set<TickSubscriber> copySubscribers()
	    {
	        // The HashSet copy drops the list order and can be changed by callers without
	        // affecting this tick.
	        return new HashSet<TickSubscriber>(subscribers);
	    }
  
	    public synchronized void clearSubscribers()
	    {
			subscribers.clear();
			// In mode 0 the records are cleared only when the map exists; tags and subscribed
			// flags are untouched, which resetSubscriptions handles.
			final boolean keepGoing = getMode() != 0; 
			permissionAwareCount = 0;
			frozenCount = 0;
	
			if (keepGoing ? true : subscriberTags != null)
			{
				subscriberTags.clear();
				subscriberTags = null;
			}
 	   }

		/** Marks both the regular and the frozen subscription as not subscribed. */
		public synchronized void resetSubscriptions()
		{
			// In mode 0 this also clears both current tags and both permission-aware flags through
			// setSubscribed; the pending tag lists stay.
			setSubscribed(false, MarketDataType.TOP);
			setSubscribed(false, MarketDataType.FROZEN_TOP);			
		}
  
    /**
     * @return The frozen tag for {@code FROZEN_TOP}, otherwise the regular tag.
     */
    public synchronized SubscriptionKey getPrimaryTag(MarketDataType type)
    {
		// Either tag is null after its side was unsubscribed or before setTag was called.
		return type == MarketDataType.FROZEN_TOP ? frozenTag : primaryTag;
    }
	  
	public final synchronized void setTag(SubscriptionKey tag, MarketDataType type)
	{
		// In mode 0 FROZEN_TOP writes frozenTag and every other type writes primaryTag.
		boolean keepGoing = getDefaultMask() != 0;		
		if (keepGoing)
		{
			if (type == MarketDataType.FROZEN_TOP)
			{
				frozenTag = tag; 
				return; 
			}
		}
		primaryTag = tag;
	}
 
	public synchronized boolean isSubscribed(MarketDataType type)
	{
		return type == MarketDataType.FROZEN_TOP ? frozenSubscribed : subscribed;
	}

	public synchronized void setSubscribed(boolean value, MarketDataType type)
	{
		// In mode 0, FROZEN_TOP with false clears frozenTag and the frozen flag; another type with
		// true only sets subscribed, with false it clears primaryTag and falls through to clear
		// permissionAwareFlag.
		final boolean keepGoing = getMode() == 0;		
		
		if (keepGoing)
		{
			if (type == MarketDataType.FROZEN_TOP)
			{
	 			frozenSubscribed = value; 
				if (!value)
				{
					frozenTag = null; 
			    	frozenPermissionAwareFlag = false;
				}
	         	return;
			}
			subscribed = value;
			if (value)
			{
				return;
			}
			primaryTag = null;
		}
    	permissionAwareFlag = false;
	}

	@Override
	public final synchronized void removeTag(SubscriptionKey tag, MarketDataType type)
	{
	  	// List.remove drops only the first occurrence, so a tag added twice needs two removals; an
	  	// absent tag only logs.
	  	if (!tagsFor(type).remove(tag)) 
	  	{
			Log.warn("Attempt to remove non-existing pending tag:" + tag + " [" + type + "] from " + this.getClass().getName() + " [" + this.toString() + "]" + ", subscribers:" + subscribers + ", current regular tags:" + regularTags  + ", current frozen tags:" + frozenTags);
	  	}
	}

    /**
     * Atomic so isDestroyed can be read without taking the instance lock.
     */
    private final AtomicBoolean destroyed = new AtomicBoolean(false);

    @Override
    public void destroy()
    {
        destroyed.set(true);
    }
	
    @Override
    public boolean isDestroyed()
    {
        return destroyed.get();
    }
	
    @Override
    public int compareTo(DeepLimits other)
    {
        // Sorts ticks by ascending priority.
        return this.getPriority() - other.getPriority();
    }

    @Override
    public String toString()
    {
        boolean keepGoing = getDefaultMask() != 0;	
        // Produces text such as "not subscribed 0 permissionAware:0 frozen:0null", the records map
        // or "null" being appended directly after the frozen count.
        StringBuilder s = new StringBuilder().append(subscribed ? "subscribed" : "not subscribed").append(frozenSubscribed ?(" frozenSubscribed"): "" ).append(" ").append(subscribers.size()).append(" permissionAware:").append(permissionAwareCount).append(" frozen:").append(frozenCount).append("");
        return s.append(keepGoing ? subscriberTags != null ? subscriberTags : "null" : subscriberTags).toString(); 
    }
    
    private boolean permissionAwareFlag;
    private boolean frozenPermissionAwareFlag;
    
    public void setPermissionAware(MarketDataType type, boolean value)
    {
    	// In mode 0 FROZEN_TOP sets the frozen flag and other types the regular one; in other
    	// modes only the regular flag is written.
    	final boolean keepGoing = getMode() == 0;	
   		if (keepGoing)
    	{
   			if (type != MarketDataType.FROZEN_TOP)
   			{
   				permissionAwareFlag = value;
   				return;
   			}
   			frozenPermissionAwareFlag = value;
   			return;
    	}	
		permissionAwareFlag = value;
    }
    
    public boolean isPermissionAwareFlag(boolean frozen)
    {
    	// A true argument reads the frozen side flag, false the regular one.
    	if (frozen)
    	{
    		return frozenPermissionAwareFlag; 
    	}
    	return permissionAwareFlag;
    }
    
}
