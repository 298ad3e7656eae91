package jalrotor;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.swing.SwingUtilities;

import jclient.action.PortfolioEventListener;

import jutils.thread.TaskQueue;

/**
 * The session's queues of portfolio events: each registered listener gets its events one by one,
 * in order, on the event dispatch thread.
 */
public class ActionQueue
{
	private final Map<PortfolioEventListener<?>, TaskQueue<?>> queues = new ConcurrentHashMap<PortfolioEventListener<?>, TaskQueue<?>>();

	/** The queue that hands its events to the listener. */
	public <T> TaskQueue<T> register(final PortfolioEventListener<T> listener)
	{
		TaskQueue<T> queue = new TaskQueue<T>(listener::onPortfolioEvent, SwingUtilities::invokeLater);
		queues.put(listener, queue);
		return queue;
	}

	/** Drops the listener's queue with the events still waiting in it. */
	public void unregister(PortfolioEventListener<?> listener)
	{
		TaskQueue<?> queue = queues.remove(listener);
		if (queue != null)
		{
			queue.clear();
		}
	}
}
