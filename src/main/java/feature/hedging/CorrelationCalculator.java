package feature.hedging;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;
import java.util.concurrent.atomic.AtomicInteger;

import jclient.ClientApp;
import jclient.Instrument2;

import jutils.Log;

import solleza.QueryClient;
import solleza.QueryListener;
import solleza.xml.Bar;
import solleza.xml.QueryHandle;
import solleza.xml.Event;
import solleza.xml.Query;
import solleza.xml.QueryError;
import solleza.xml.ResultSet;

/**
 * The correlation of two contracts' prices: the history of each is asked of the historical data
 * service and, once both have answered, the returns of their bar closes at the times both have
 * bars are correlated (Pearson).
 */
public class CorrelationCalculator
{
	/** Told the correlation, or why there is none. */
	public interface Callback
	{
		/** @param points the number of returns the correlation was computed over */
		void onCorrelation(double correlation, int points);

		void onError(String message);
	}

	private static final AtomicInteger s_requests = new AtomicInteger();

	/** Asks for both histories; the callback is told once, when both have answered or one failed. */
	public void requestCorrelation(Instrument2 first, Instrument2 second, Callback callback)
	{
		new Request(first, second, callback).send();
	}

	/**
	 * The correlation of the returns of two price series over the times both have; NaN when there
	 * are fewer than two such returns or one series does not move.
	 */
	public static double correlate(SortedMap<Long, Double> first, SortedMap<Long, Double> second)
	{
		List<double[]> returns = commonReturns(first, second);
		int n = returns.size();
		if (n < 2) {
			return Double.NaN;
		}
		double meanX = 0;
		double meanY = 0;
		for (double[] r : returns) {
			meanX += r[0];
			meanY += r[1];
		}
		meanX /= n;
		meanY /= n;
		double cov = 0;
		double varX = 0;
		double varY = 0;
		for (double[] r : returns) {
			cov += (r[0] - meanX) * (r[1] - meanY);
			varX += (r[0] - meanX) * (r[0] - meanX);
			varY += (r[1] - meanY) * (r[1] - meanY);
		}
		return varX == 0 || varY == 0 ? Double.NaN : cov / Math.sqrt(varX * varY);
	}

	/** The returns of both series from one common time to the next, as {first, second} pairs. */
	static List<double[]> commonReturns(SortedMap<Long, Double> first, SortedMap<Long, Double> second)
	{
		List<double[]> returns = new ArrayList<double[]>();
		Double lastX = null;
		Double lastY = null;
		for (Map.Entry<Long, Double> entry : first.entrySet()) {
			Double y = second.get(entry.getKey());
			if (y == null) {
				continue;
			}
			double x = entry.getValue().doubleValue();
			if (lastX != null && lastX.doubleValue() != 0 && lastY.doubleValue() != 0) {
				returns.add(new double[] { x / lastX.doubleValue() - 1, y.doubleValue() / lastY.doubleValue() - 1 });
			}
			lastX = entry.getValue();
			lastY = y;
		}
		return returns;
	}

	/** The two history queries of one request, under a listener name of their own. */
	private static final class Request extends QueryListener
	{
		private final String name = "CorrelationCalculator-" + s_requests.incrementAndGet(); // $NON-NLS-1$
		private final Instrument2[] contracts;
		private final Callback callback;
		private final List<SortedMap<Long, Double>> closes = new ArrayList<SortedMap<Long, Double>>();
		private boolean done;

		Request(Instrument2 first, Instrument2 second, Callback callback)
		{
			this.contracts = new Instrument2[] { first, second };
			this.callback = callback;
			closes.add(null);
			closes.add(null);
		}

		@Override
		public String getName()
		{
			return name;
		}

		void send()
		{
			ClientApp.getInstance().getQueryService().register(name, this);
			Query[] queries = new Query[contracts.length];
			for (int i = 0; i < contracts.length; i++) {
				queries[i] = new Query(name + "-" + i, false, true);
				queries[i].setContract(contracts[i]);
			}
			QueryClient.forListener(this).send(queries);
		}

		@Override
		public void onResult(QueryHandle query, ResultSet response)
		{
			int index = query.getQueryId().endsWith("-1") ? 1 : 0; // $NON-NLS-1$
			SortedMap<Long, Double> series = new TreeMap<Long, Double>();
			for (Event event : response.getEvents()) {
				if (event instanceof Bar) {
					series.put(Long.valueOf(event.getTime()), Double.valueOf(((Bar) event).getClose()));
				}
			}
			boolean both;
			synchronized (this) {
				if (done) {
					return;
				}
				closes.set(index, series);
				both = closes.get(0) != null && closes.get(1) != null;
				done = both;
			}
			if (both) {
				finish();
				callback.onCorrelation(correlate(closes.get(0), closes.get(1)), commonReturns(closes.get(0), closes.get(1)).size());
			}
		}

		@Override
		public void onRequestFailed(QueryHandle query, QueryError error)
		{
			synchronized (this) {
				if (done) {
					return;
				}
				done = true;
			}
			finish();
			Log.warn(name + " failed: " + error.getMessage()); // $NON-NLS-1$
			callback.onError(error.getMessage());
		}

		private void finish()
		{
			ClientApp.getInstance().getQueryService().unregister(name);
		}
	}
}
