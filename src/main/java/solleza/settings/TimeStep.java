package solleza.settings;

/**
 * The time a chart bar steps by. Boundaries are whole multiples of the size counted from a Sunday
 * 00:00 UTC, so that day steps start at midnight and week steps on Sunday. A calendar based step
 * moves from boundary to boundary over closed hours too; a continuous one ignores trading hours.
 */
public class TimeStep
{
	/** Sunday, 4 January 1970, 00:00 UTC. */
	private static final long ORIGIN = 3L * 24 * 60 * 60 * 1000;

	private final String name;
	private final long size;
	private final boolean calendarBased;
	private final boolean continuous;

	public TimeStep(String name, long size, boolean calendarBased, boolean continuous)
	{
		this.name = name;
		this.size = size;
		this.calendarBased = calendarBased;
		this.continuous = continuous;
	}

	/** The length of one step in ms. */
	public long getSize()
	{
		return size;
	}

	public boolean isCalendarBased()
	{
		return calendarBased;
	}

	public boolean isContinuous()
	{
		return continuous;
	}

	/** A step of no length: nothing can be counted or moved by it. */
	public boolean isUndefined()
	{
		return size <= 0;
	}

	/** The last boundary at or before the time. */
	public long previous(long time)
	{
		return time - Math.floorMod(time - ORIGIN, size);
	}

	/** The first boundary at or after the time. */
	public long next(long time)
	{
		long previous = previous(time);
		return previous == time ? time : previous + size;
	}

	@Override
	public String toString()
	{
		return name;
	}
}
