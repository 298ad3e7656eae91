package solleza.xml;

/**
 * A query for historical (or, when real time, historical then live) data over a span of time.
 * A final query is the last try: an error ends it rather than making it retried.
 */
public class Query extends Request
{
	public static final Query[] QUERY_ARRAY = new Query[0];

	private final boolean realtime;
	private final boolean isFinal;
	private long startTime;
	private long endTime;

	public Query(String id, boolean realtime, boolean isFinal)
	{
		super(id);
		this.realtime = realtime;
		this.isFinal = isFinal;
	}

	public boolean isRealtime()
	{
		return realtime;
	}

	public boolean isFinal()
	{
		return isFinal;
	}

	public long getStartTime()
	{
		return startTime;
	}

	public void setStartTime(long startTime)
	{
		this.startTime = startTime;
	}

	public long getEndTime()
	{
		return endTime;
	}

	public void setEndTime(long endTime)
	{
		this.endTime = endTime;
	}
}
