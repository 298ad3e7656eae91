package solleza;

import org.jfree.data.xy.XYSeries;

import belvalio.chart.CustomDataSet;

import jmarketrules.MarketRules;

/**
 * What a DataWorker builds: the histogram of the source's values (x a time in ms, y a value)
 * between the start and end times into the target data set.
 */
public class DataWorkerSpec
{
	private final CustomDataSet target;
	private final XYSeries source;
	private final MarketRules rules;
	private final long startTime;
	private final long endTime;
	private final String name;
	private final boolean intraday;
	private final boolean notify;

	/**
	 * @param rules the price increments values are grouped by; null keeps each value apart
	 * @param startTime the first time counted (ms), 0 for none
	 * @param endTime the last time counted (ms), 0 for none
	 * @param intraday whether the aggregation is of a day at most
	 * @param notify whether the data set's listeners hear of the result
	 */
	public DataWorkerSpec(CustomDataSet target, XYSeries source, MarketRules rules, long startTime, long endTime,
			String name, boolean intraday, boolean notify)
	{
		this.target = target;
		this.source = source;
		this.rules = rules;
		this.startTime = startTime;
		this.endTime = endTime;
		this.name = name;
		this.intraday = intraday;
		this.notify = notify;
	}

	public CustomDataSet getTarget()  { return target; }
	public XYSeries getSource()       { return source; }
	public MarketRules getRules()     { return rules; }
	public long getStartTime()        { return startTime; }
	public long getEndTime()          { return endTime; }
	public String getName()           { return name; }
	public boolean isNotify()         { return notify; }
}
