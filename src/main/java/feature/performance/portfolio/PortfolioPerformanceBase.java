/*
 * Base for performance sources. It holds a listener set and a one-shot destroyed flag, and
 * delivers events either directly through notifyListeners or through an EventDispatchTask handed
 * to Log.runAsync. destroy runs onDispose at most once and then empties the listener set, and
 * after that notifyListeners drops events. The static guards array is read by this class and by
 * the panel, filter and handler classes in this package, and its null checks pick the branches
 * they run.
 */
package feature.performance.portfolio;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.atomic.AtomicBoolean;

import jutils.Log;

public abstract class PortfolioPerformanceBase implements PerformanceSource
{
	private final AtomicBoolean destroyed = new AtomicBoolean(false);
	/**
	 * A copy-on-write set lets listeners be added or removed while an event is being delivered,
	 * because the loop walks a snapshot; adding the same listener twice has no effect.
	 */
	private final Set<SourceListener> listeners = new CopyOnWriteArraySet<SourceListener>();
	// Shared flow guard, set up once by the static initializer
	private static Log[] guards = null;
	
	/**
	 * Runs when the class loads, so guards are non-null from first use unless setGuards(null) is
	 * called later.
	 */
	static
	{
	    if (getGuards() == null)
	    {
	        setGuards(new Log[5]);
	    }
	}
	
	public boolean isDestroyed()
	{
		return destroyed.get();
	}
	
	abstract protected void onDispose();

	protected void fireEvent(PortfolioPerformanceEvent$Type eventType)
	{
		// Delivers on the calling thread, unlike fireEventWithoutPayload, which goes through
		// dispatchEvent.
		notifyListeners(eventType, null);
	}

	void fireEventWithoutPayload(PortfolioPerformanceEvent$Type eventType)
	{
		dispatchEvent(eventType, null);
	}

	void dispatchEvent(final PortfolioPerformanceEvent$Type eventType, final ScenarioPayload scenarioPayload)
	{
		Log.runAsync(new EventDispatchTask(this, eventType, scenarioPayload));
	}

	@Override
	public void destroy()
	{
		Log[] guards = getGuards();
		if (guards != null)
		{
			// compareAndSet lets only the first destroy call run onDispose, even when two calls
			// overlap.
			if (destroyed.compareAndSet(false, true) == false)
			{
				return;
			}
			onDispose();
		}
		
		listeners.clear();
	}

	@Override
	public void addListener(SourceListener r)
	{
		listeners.add(r);
	}

	@Override
	public void removeListener(SourceListener r)
	{
		listeners.remove(r);
	}

	protected void notifyListeners(PortfolioPerformanceEvent$Type eventType, ScenarioPayload scenarioPayload)
	{
		Log[] guards = getGuards();
		if (guards != null) {
			// Once the source is destroyed, events are dropped instead of delivered.
			if (destroyed.get()) {
				return;
			}
		}
		PerformanceEvent event = PerformanceEvent.create(this, eventType, scenarioPayload);
		for (SourceListener listener : listeners)
		{
			listener.handleEvent(event);
			if (guards == null) {
				break;
			}
		}
	}

	@Override
	public void onScenarioDetails(ScenarioPayload b)
	{
		Log[] guards = getGuards();
		dispatchEvent(PortfolioPerformanceEvent$Type.REFRESH_SCENARIO_DETAILS, b);
		if ((guards != null) && !isReady())
		{
			return;
		}
		fireEventWithoutPayload(PortfolioPerformanceEvent$Type.CHART_READY);
	}

	public static void setGuards(Log[] guardsTo)
	{
		PortfolioPerformanceBase.guards = guardsTo;
	}

	public static Log[] getGuards()
	{
		return guards;
	}

}
