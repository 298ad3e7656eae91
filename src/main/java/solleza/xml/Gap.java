package solleza.xml;

/**
 * A stretch with no data, from its time to its end time.
 */
public class Gap extends Event
{
	private long endTime;

	public long getEndTime()
	{
		return endTime;
	}

	void setEndTime(long endTime)
	{
		this.endTime = endTime;
	}
}
