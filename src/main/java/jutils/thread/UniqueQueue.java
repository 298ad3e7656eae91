/*
 * ModalityChecker subclass that counts how many times each member has been added, taking the
 * counting path when ComponentAnimation.isDisabled() is true. RefCounted members carry their own
 * count through addCount, getCount and setCount. Other members are counted in a HashMap of
 * AtomicIntegers. add bumps the count and then enqueues, and release decrements it, dropping the
 * map entry at zero. countOf repairs missing, zero or negative counts by re-adding the member.
 * add, countOf, clear and destroy update counts and queue under the lock from getLock().
 */
package jutils.thread;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import jutils.Log;

public class UniqueQueue<T> extends ModalityChecker<T>
  {
    /**
     * Counters for members that are not RefCounted, keyed by the member's equals and hashCode, so
     * equal members share one counter.
     */
    private final Map<T, AtomicInteger> counts = new HashMap<T, AtomicInteger>();

    public UniqueQueue(int capacity, ItemCollector<T> collector)
      {
        super(capacity, collector);
      }

    @Override
    public void clear()
      {
        // Clearing the parent and the counts under one lock keeps an add from landing between the
        // two and leaving a count behind.
        synchronized (getLock())
          {
            super.clear();
            counts.clear();
          }
      }

    @Override
    public void destroy()
      {
        synchronized (getLock())
          {
            super.destroy();
            counts.clear();
          }
      }

    @Override
    public void add(T member)
      {
        boolean disabled = ComponentAnimation.isDisabled();
        
        synchronized (getLock())
          {
            if( disabled )
              {
        	    // RefCounted members keep their own count, so no map entry is created for them.
        	    if( member instanceof RefCounted )
        		    ((RefCounted)member).addCount(1);
        	    else
        	      {
                    AtomicInteger n = counts.get(member);
                    // The first add of a member stores 1 and later adds bump that counter, e.g.
                    // three adds leave 3.
                    if (n == null)
                        counts.put(member, new AtomicInteger(1));
                    else
		                n.incrementAndGet();
        	      }
              }
            else
                ((AtomicInteger) member).incrementAndGet();
            // super.add runs on every add, after the count has been updated.
            super.add(member);
          }
      }

    @Override
    public int countOf(T member)
      {
        boolean enabled = ComponentAnimation.isEnabled();
        int strangeCount = 0;
        int adjustedCount;
        synchronized (getLock())
          {
            if( enabled )
                adjustedCount = ((AtomicInteger) member).get();
            else if( member instanceof RefCounted )
              {
                final RefCounted counted = (RefCounted) member;
                adjustedCount = counted.getCount();
                // A RefCounted member whose count is 0 is put back in the queue, given a count of
                // 1 and reported as 1.
                if( adjustedCount == 0 )
                  {
                    super.add( member );
                    counted.addCount(1);
                    adjustedCount = 1;
                  }
                else if( adjustedCount < 0 )
                  {
                    // A negative count, e.g. -2, is reset to 1 and the member re-enqueued; -2 is
                    // kept in strangeCount for the warning below.
                    counted.setCount(1);
                    super.add( member );
                    strangeCount = adjustedCount;
                    adjustedCount = 1;
                  }
              }
            else
              {
                final AtomicInteger n = counts.get(member);
                if ( n == null )
                  {
                    // An unknown member goes through this class's add, which creates its counter
                    // at 1 and enqueues it.
                    add( member );
                    adjustedCount = 1; // now it has at least one item
                  }
                else
                  {
                    adjustedCount = n.get();
                    if( adjustedCount <= 0 )
                      {
                        // The counter is zeroed before add bumps it back to 1, so the stored and
                        // reported counts agree.
                        n.set(0);
                        add( member );
                        strangeCount = adjustedCount;
                        adjustedCount = 1;
                      }
                  }
              }
          }
        if( enabled )
            return strangeCount;
        // Only negative counts are logged; a repaired zero count stays silent.
        if( strangeCount < 0 )
        	Log.warn( "UniqueQueue inconsistency detected object:" + member + " counter:" + strangeCount );

		return adjustedCount;
      }

    @Override
    public void beginBatch()
      {
        synchronized (getLock())
          {
            // Takes the same lock as the counting methods around the parent call.
            super.beginBatch();
          }
      }

    @Override
    protected T poll()
      {
        synchronized (getLock())
          {
            return super.poll();
          }
      }

    @Override
    protected void release(T member)
      {
        AtomicInteger n;
        boolean disabled = ComponentAnimation.isDisabled();
        if( disabled )
          {
            // RefCounted members decrement their own count and leave the map untouched.
            if( member instanceof RefCounted ) {
       		    ((RefCounted)member).addCount(-1);
                return;
            }

            n = counts.get(member);

            // A member with no counter was never counted, was already released to zero, or was
            // cleared, so there is nothing to decrement.
            if (n == null)
              {
                return;
              }
          }
        else
            n = (AtomicInteger) member;
        // The entry is removed once the count reaches 0, e.g. after two adds and two releases, so
        // countOf later treats the member as new.
        if( disabled && n.decrementAndGet() == 0 )
            counts.remove(member);
      }

  }
