package belvalio.greekportfolio;

import com.ib.jolt.ref.contract.ContractID;

import feature.greekportfolio.PortfolioSource;

import calvarel.risknav.AlarmCallbackIf;

import trader.common.tag.TagDescription;
import trader.common.tag.TagType;

/**
 * What a greek portfolio queries: the option portfolio query text, whose first field names the
 * underlying's conid, and the state of the queries run on it (their mode, the controller in
 * charge and the amount requested so far).
 */
public class GreekContent
{
	public enum QEURY_MODE
	{
		SINGLE_BATCH,
		TIME_SLICE
	}

	private final String query;
	private final int conid;
	private QEURY_MODE mode = QEURY_MODE.SINGLE_BATCH;
	private QueryClient client;
	private int requestedAmount;

	public GreekContent(String query, int conid)
	{
		this.query = query;
		this.conid = conid;
	}

	/** The content of a query text such as "8314;OPT": its first field is the underlying's conid. */
	public static GreekContent fromQuery(String query)
	{
		String text = query == null ? "" : query.trim();
		String first = text.split("[;\\s]", 2)[0];
		int conid;
		try {
			conid = Integer.parseInt(first);
		}
		catch (NumberFormatException e) {
			conid = ContractID.INVALID_CONID.getConid();
		}
		return new GreekContent(text, conid);
	}

	/** The label a portfolio's series of one greek goes under: the query, then the greek. */
	public static String getSeriesLabel(PortfolioSource source, TagDescription tag)
	{
		GreekContent content = source.getQueryModel().getContent();
		return content == null ? tag.getText() : content.getQuery() + " " + tag.getText();
	}

	/** Theta and vega are money amounts: their series are shown as formatted text. */
	public static boolean isTextSeries(TagDescription tag)
	{
		return TagType.THETA.equals(tag) || TagType.VEGA.equals(tag);
	}

	public String getQuery()
	{
		return query;
	}

	public int getConid()
	{
		return conid;
	}

	/** Whether the query is the one the alarm callback was set on. */
	public boolean matches(AlarmCallbackIf alarmCallback)
	{
		if (alarmCallback == null || !alarmCallback.isOptionPortfolioQuerySet())
			return false;
		String other = alarmCallback.getOptionPortfolioQuery();
		return other != null && query.equals(other.trim());
	}

	/** Puts the mode in force for the client; a controller that ran before it is stopped. */
	public synchronized void setQueryMode(QueryClient client, QEURY_MODE mode)
	{
		QueryClient previous = this.client;
		this.client = client;
		this.mode = mode;
		if (previous != null && previous != client)
			previous.stopQuery();
	}

	public synchronized QEURY_MODE getQueryMode()
	{
		return mode;
	}

	public synchronized boolean isTimeSliceMode()
	{
		return mode == QEURY_MODE.TIME_SLICE;
	}

	/** A finished query in another mode goes back to the plain single batch. */
	public synchronized boolean needsSingleBatchMode()
	{
		return mode != QEURY_MODE.SINGLE_BATCH;
	}

	/** Whether the controller in charge still has a query running. */
	public synchronized boolean isQueryActive()
	{
		return client != null && !client.isQueryDone();
	}

	public synchronized void addRequestedAmount(int amount)
	{
		requestedAmount += amount;
	}

	public synchronized int getRequestedAmount()
	{
		return requestedAmount;
	}

	public synchronized void resetRequestedAmount()
	{
		requestedAmount = 0;
	}
}
