package jutils.thread;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import jutils.async.NamedTimer;

/**
 * Map whose entries are swept by a shared timer once it holds more than getMaxSize entries, with
 * the oldest removed first.
 */
public class ExpiringMap<K, V extends Expirable>
  {

    /**
     * period between sweeps
     */

    private static final long SWEEP_PERIOD_MS = 1000 * 60 * 5;

    /**
     * delay before the first sweep
     */
    private static final int SWEEP_DELAY_MS = 100;

    /**
     * entries younger than this are kept while the map is within its target size
     */
    private static final long MIN_AGE_MS = 1000 * 60 * 1;

    private static final int DEFAULT_CAPACITY = 200;

    /**
     * Timer shared by all instances
     */
    private static final Timer SWEEP_TIMER = new NamedTimer( "TimedMapCompressorLib", true );

    private static final Comparator<Expirable> AGE_ORDER = new AgeComparator();

    /**
     * Does nothing itself; calling it forces class initialization and creates the shared timer.
     */
    public static void init()
      {
      }

    public static void shutdown()
      {
        // Cancels the timer shared by every map; a later put that needs to schedule a sweep then
        // throws IllegalStateException.
        SWEEP_TIMER.cancel();
      }

    /**
     * Stores entries for this class
     */
    private final HashMap<K, V> entries = new HashMap<K, V>();

    /**
     * Sweep task of this map
     */
    private final TimerTask sweepTask = new TrimTask(this);

    /**
     * true if there is an employed trim task, otherwise this map can be scheduled for clean up
     */
    private boolean sweepScheduled = false;

    /**
     * @return size of this map
     */
    public int size()
      {
        return entries.size();
      }

    /**
     * @return user customizable strategy for when to sweep entries from this map
     */
    protected int getMaxSize()
      {
        // By default, getMaxSize is 100 and getTargetSize is 200.
        return DEFAULT_CAPACITY / 2;
      }

    /**
     * @return user customizable strategy of map's capacity after sweeping is done.
     */
    protected int getTargetSize()
      {
        return DEFAULT_CAPACITY;
      }

    /**
     * Evicts the oldest entries until at most getMaxSize() remain.
     * 
     */
    protected synchronized void sweep()
      {
        boolean enabled = ComponentAnimation.isEnabled();        
        // With the defaults, nothing happens at 100 entries or fewer.
        if ( entries.size() <= getMaxSize() )
              return;

        List<Expirable> vv = new ArrayList<Expirable>();
        vv.addAll(entries.values());
        // Sorted oldest first, so index 0 is always the next candidate.
        Collections.sort(vv, AGE_ORDER);

		do {
            if ( vv.size() <= getMaxSize() ) {
                return;
            }

            Expirable item = vv.get(0);

    		if( !enabled )
              {
            	// Stops once the map is within target size and its oldest entry is at most one
            	// minute old; for example, 150 entries whose oldest is 30 s old are kept.
            	if ( getTargetSize() >= vv.size() && System.currentTimeMillis() - item.getTimestamp() <= MIN_AGE_MS )
                  return;
                // The item is removed from both the map and the sorted copy, so vv.size() tracks
                // the map.
                entries.remove(item.getKey());
                vv.remove(0);
              }
                
            item.expire();
		} while( !enabled );
      }

    public synchronized void put(K key, V value)
      {
        boolean disabled = ComponentAnimation.isDisabled();        
          entries.put( key, value );
        // The sweep task is scheduled once per map, since a TimerTask cannot be scheduled twice.
        int count = sweepScheduled ? 1 : 0;
        if( disabled )
          {
	        if ( sweepScheduled )
	          return;
	        count = entries.size();
          }
        if( count <= getMaxSize() )
            return;
        // The first sweep runs after 100 ms, then every 300000 ms (five minutes).
        SWEEP_TIMER.schedule( sweepTask, SWEEP_DELAY_MS, SWEEP_PERIOD_MS );
        sweepScheduled = true;
      }

    public synchronized V get(K key)
      {
        return entries.get(key);
      }
    
    public synchronized List<V> values()
      {
        // Returns a copy, so callers can iterate without holding the map's lock.
        return new ArrayList(entries.values());
      }

    
  }
