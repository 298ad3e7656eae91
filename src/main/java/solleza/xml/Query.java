package solleza.xml;

import jclient.Instrument2;

import rallero.IMktDataRecipient;

import solleza.settings.TimeSalesColumn;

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
	private Instrument2 contract;
	private TimeSalesColumn dataType;
	private IMktDataRecipient.DataSource dataSource = IMktDataRecipient.DataSource.HMDS;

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

	/** The contract whose data is asked for. */
	public Instrument2 getContract()
	{
		return contract;
	}

	public void setContract(Instrument2 contract)
	{
		this.contract = contract;
	}

	/** The kind of data asked for (trades, midpoint, ...). */
	public TimeSalesColumn getDataType()
	{
		return dataType;
	}

	public void setDataType(TimeSalesColumn dataType)
	{
		this.dataType = dataType;
	}

	/** Where the data comes from; the historical data service unless set otherwise. */
	public IMktDataRecipient.DataSource getDataSource()
	{
		return dataSource;
	}

	public void setDataSource(IMktDataRecipient.DataSource dataSource)
	{
		this.dataSource = dataSource;
	}
}
