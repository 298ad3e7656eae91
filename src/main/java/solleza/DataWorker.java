package solleza;

import java.util.Map;
import java.util.TreeMap;

import org.jfree.data.xy.XYDataItem;
import org.jfree.data.xy.XYSeries;

import cybezo.data.TradingHoursManager;

import jutils.Log;

/**
 * Builds the histogram that its spec names on a thread of its own, then tells its callback.
 * Disposing it before it ends drops its result.
 */
public class DataWorker
{
	private final DataWorkerCallback callback;
	private final TradingHoursManager store;
	private final DataWorkerSpec spec;
	private volatile boolean disposed;
	private Thread thread;

	public DataWorker(DataWorkerCallback callback, TradingHoursManager store, DataWorkerSpec spec)
	{
		this.callback = callback;
		this.store = store;
		this.spec = spec;
	}

	public synchronized void start()
	{
		if (thread != null) {
			return;
		}
		thread = new Thread(this::run, "DataWorker " + spec.getName());
		thread.setDaemon(true);
		thread.start();
	}

	public void dispose()
	{
		disposed = true;
	}

	private void run()
	{
		try {
			Map<Double, Integer> counts = count();
			if (disposed) {
				return;
			}
			spec.getTarget().setCounts(counts, spec.isNotify());
		}
		catch (RuntimeException e) {
			Log.error("Histogram " + spec.getName() + " failed", e);
		}
		if (!disposed) {
			callback.onComplete();
		}
	}

	/** How many of the source's values fall on each value (rounded to the rules' tick when given). */
	Map<Double, Integer> count()
	{
		Map<Double, Integer> counts = new TreeMap<Double, Integer>();
		XYSeries source = spec.getSource();
		synchronized (source) {
			for (Object o : source.getItems()) {
				XYDataItem item = (XYDataItem) o;
				long time = item.getX().longValue();
				if ((spec.getStartTime() > 0 && time < spec.getStartTime())
						|| (spec.getEndTime() > 0 && time > spec.getEndTime())
						|| item.getY() == null || !Log.isValid(item.getYValue())) {
					continue;
				}
				double value = spec.getRules() != null ? spec.getRules().roundToTick(item.getYValue()) : item.getYValue();
				counts.merge(value, 1, Integer::sum);
			}
		}
		return counts;
	}
}
