package solleza;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The key of a chart's data subscription: two keys are equal when they name the same data.
 */
public final class SubscriptionKey
{
	private final String name;
	private final List<EventListener> eventListeners = new CopyOnWriteArrayList<EventListener>();

	/** Hears the events of the subscription named by a key. */
	public interface EventListener
	{
		void onEvent(SubscriptionKey key, ChartEventType type);

		void onStop(SubscriptionKey key, ChartEventType type);
	}

	public SubscriptionKey(String name)
	{
		this.name = name;
	}

	public String getName()
	{
		return name;
	}

	@Override
	public boolean equals(Object o)
	{
		return o instanceof SubscriptionKey && name.equals(((SubscriptionKey) o).name);
	}

	@Override
	public int hashCode()
	{
		return name.hashCode();
	}

	@Override
	public String toString()
	{
		return name;
	}

	public void addEventListener(EventListener listener)
	{
		eventListeners.add(listener);
	}

	public void removeEventListener(EventListener listener)
	{
		eventListeners.remove(listener);
	}

	/** Tells the listeners that an event of this type came for the subscription. */
	public void fire(ChartEventType type)
	{
		for (EventListener listener : eventListeners)
		{
			listener.onEvent(this, type);
		}
	}

	/** Tells the listeners that the events of this type stopped. */
	public void stop(ChartEventType type)
	{
		for (EventListener listener : eventListeners)
		{
			listener.onStop(this, type);
		}
	}
}
