package jconnection.service;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

import jccp.DeepLevel;

/**
 * The market depth side of a service: the listeners that its depth events reach.
 */
public class ServiceContext
{
	private final List<Consumer<DeepLevel>> listeners = new CopyOnWriteArrayList<Consumer<DeepLevel>>();

	public void addListener( Consumer<DeepLevel> listener)
	{
		listeners.add( listener);
	}

	public void removeListener( Consumer<DeepLevel> listener)
	{
		listeners.remove( listener);
	}

	public boolean hasListener()
	{
		return !listeners.isEmpty();
	}

	/** Hands the event to every listener. */
	public void onEvent( DeepLevel event)
	{
		for (Consumer<DeepLevel> listener : listeners)
		{
			listener.accept( event);
		}
	}
}
