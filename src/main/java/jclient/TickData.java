package jclient;

import feature.company.ratios.RatiosData;

/**
 * The ticks of one market data update (RecordBatch&lt;TickData&gt;): the company ratios that come
 * with the market data, which the fundamentals view shows as torlerel.TickData.
 */
public class TickData extends torlerel.TickData
{
	public TickData(RatiosData ratios) {
		super(ratios);
	}
}
