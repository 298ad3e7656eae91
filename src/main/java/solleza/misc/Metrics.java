package solleza.misc;

/**
 * The figures of a chart's data loads: how many loads came, the bars of the last one and when it
 * came.
 */
public class Metrics
{
	private int loads;
	private int lastBarCount;
	private long lastLoadTime;

	/** A load of the bars came now. */
	public synchronized void recordLoad(int barCount)
	{
		loads++;
		lastBarCount = barCount;
		lastLoadTime = System.currentTimeMillis();
	}

	public synchronized int getLoads()
	{
		return loads;
	}

	public synchronized int getLastBarCount()
	{
		return lastBarCount;
	}

	/** When the last load came (ms since the epoch), 0 before the first. */
	public synchronized long getLastLoadTime()
	{
		return lastLoadTime;
	}
}
