package jfix;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Collects the report data (daily profit and loss) on request: each registered collector takes
 * its snapshot, and the time of the last collection is kept.
 */
public class CollectDataMgr
{
	private final List<Runnable> collectors = new CopyOnWriteArrayList<Runnable>();
	private volatile long lastCollected;

	public void addCollector( Runnable collector)
	{
		collectors.add( collector);
	}

	/** Runs every collector, in the order they were added. */
	public void collect()
	{
		for (Runnable collector : collectors)
		{
			collector.run();
		}

		lastCollected = System.currentTimeMillis();
	}

	/** When collect() last ran; 0 before the first time. */
	public long getLastCollected() { return lastCollected; }
}
