package rallero;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import jccp.MarketDataType;

import twslaunch.jutils.Diagnostics;

/**
 * A group of ticks sharing one value and priority; requests are dispatched to each tick of the group.
 *
 */
public class TickSubscriberGroup
{
    /**
     * A pending tick older than 5000 ms (5 seconds) is treated as a retry.
     */
    static final int MAX_WAIT_MS = 5000; 
	/**
	 * Copy-on-write: dispatch and onSubscriberEvent remove ticks while iterating, and the iterator
	 * keeps working on its snapshot.
	 */
	private final CopyOnWriteArrayList<DeepLimits> ticks = new CopyOnWriteArrayList<DeepLimits>();
    private final double value;
    private final Integer priority;
	private boolean dirty;
	private final boolean frozen;
	/**
	 * Zero means no request is pending. It is shared by all ticks of the group.
	 */
	private long lastRequestTime;
    
    public double getValue()
    {
        return this.value;
    }

    /**
     * Constructs a TickSubscriberGroup.  
     */
    public TickSubscriberGroup(double value, DeepLimits tick)
    {
        this.value = value;
		// Priority and frozen state come from the first tick; later ticks are not checked against
		// them.
		this.priority = tick.getPriority();
		this.frozen = tick.isSnapshot();
	 	ticks.add(tick);
    }
    
    public Integer getGroupPriority()
    {
    	return this.priority;
    }
	
	public boolean isFrozen()
	{
		return frozen;
	}

    public boolean isEmpty()
    {
        return ticks.isEmpty();
    }

	public boolean isDirty()
	{
		return dirty;
	}
    
    /**
     * Adds the tick if it is absent and clears the dirty flag once the group is not empty.
     */
	public boolean add(DeepLimits tick)
	{
		final boolean keepGoing = DeepLimits.getMode() == 0;
	    boolean res = ticks.addIfAbsent(tick); 
		if (!keepGoing)
		{
			return res;
		}
		// After addIfAbsent the list holds at least this tick, so in mode 0 any dirty flag is
		// cleared.
		if (dirty && ticks.size() > 0)
		{
	    	dirty = false;
		}
	    return res;
	}
    
    /**
     * Removed specified tick from this group.
     */
    public boolean remove(DeepLimits tick)
    {
    	boolean retVal = ticks.remove(tick);
    	updateDirty(tick);
    	
        return retVal;
    }
    
    /**
     * Sends the request to each tick of this group. A tick that asks for a retry, or that stays pending
     * longer than {@link #MAX_WAIT_MS}, is removed from the group and added to {@code retries}.
     * 
     * @return the next byte reported by the first tick, or the expected one if none was reported
     */
    public int dispatch(int requestType, byte[] buffer, MarketDataType type, List<DeepLimits> retries)
    {
		final int expected = TickResponse.EXPECTED.nextByte();  
        Integer lastNextByte = null;
		final boolean keepGoing = DeepLimits.getMode() == 0; 
	    for (DeepLimits tick : ticks)
        {            
            final TickResponse response = tick.requestTick(requestType, this.value, buffer, type);
			if (!keepGoing)
			{
				break;
			}
			// Only the first tick's next byte is kept. For each later tick, a kept value other
			// than the expected one is reported.
			if (lastNextByte == null)
			{
            	lastNextByte = response.nextByte();
			}
			else if (lastNextByte.intValue() != expected)
            {
               	 Diagnostics.report("Next-Byte mismatch when handling gen-tick requestType:" + priority + " serverTag:" + requestType + " lastNextByte=" + lastNextByte + " next=" + expected); 
            }
			if (response.isDone())
			{
				// A completed response resets the wait timer for the whole group.
				lastRequestTime = 0L;
				continue;
			}
			boolean retry = response.isRetry();
			// For example, a request pending since t and checked at t + 5001 ms counts as a retry.
			if (!retry && lastRequestTime > 0L && System.currentTimeMillis() - lastRequestTime > MAX_WAIT_MS)
			{
				retry = true;
			}
			if (retry)
			{
				ticks.remove(tick);
    	    	updateDirty(tick);
				// With a null retries list, the removed tick is dropped.
				if (retries != null)	
					retries.add(tick);
			}
			else if (lastRequestTime == 0L)
			{
				lastRequestTime = System.currentTimeMillis();
			}
        }	
		// An empty group returns the expected next byte.
		if (lastNextByte == null)
		{
			return expected;
		}
       	return lastNextByte;
    }

    /**
     * Marks the group dirty once a delayed tick without subscribers leaves it empty.
     */
	private void updateDirty(DeepLimits tick)
	{
	 	boolean keepGoing = DeepLimits.getMode() == 0;
	    boolean delayed = tick.isDelayed();
		if (keepGoing)
		{
			// In mode 0 the group becomes dirty only when a delayed tick leaves it empty and has
			// no subscribers.
			if (!delayed || !ticks.isEmpty() || tick.hasSubscribers())
			{
				return;
			}
		    dirty = true;
		}
		else if (!delayed)
		{
			dirty = true;
		}
	}
    
    /**
     * Removes every tick that allows the specified observer.
     */
    public void onSubscriberEvent(TickObserver observer)
    {
	   	final boolean keepGoing = DeepLimits.getMode() == 0;
	  	for (DeepLimits tick : ticks)
        {
			final boolean contains = tick.allowsObserver(observer);
		  	if (keepGoing && contains)
			{
				// Safe while iterating, because the copy-on-write iterator does not see this
				// removal.
				remove(tick); 
			}
		  	if (!keepGoing)
		  		break;
        }
    }
    
    /**
     * Marks each tick permission-aware for the given type.
     */
    public void enableType(MarketDataType type)
    {
        final boolean keepGoing = DeepLimits.getDefaultMask() != 0; 
		Iterator<DeepLimits> iter = ticks.iterator();
		while (iter.hasNext())
		{
			DeepLimits tick = iter.next();
        	tick.setPermissionAware(type, true);
			if (!keepGoing)
				break;
        }
    }

	/**
	 * Calls activate on every tick for the given type.
	 */
	public void disableType(MarketDataType type)
    {
		final boolean keepGoing = DeepLimits.getMode() == 0;     	
		Iterator<DeepLimits> iter = ticks.iterator();
        while (iter.hasNext())
        {
            iter.next().activate(type);
			if (!keepGoing)
				break;
        }
    }
}
