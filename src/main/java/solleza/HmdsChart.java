package solleza;

import java.awt.Window;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Observable;

import jclient.Instrument2;

import feature.pricehistory.PriceBar;

import solleza.data.DataUpdate;
import solleza.data.NewsSection;
import solleza.data.SourceType;

import belvalio.chart.TwsChartSettings;
import belvalio.chart.TwsGraphSettings;

import cybezo.settings.ChartWindowConfig;

/**
 * A chart of historical data: one series per expression of its graphs (see
 * TwsGraphSettings.seriesBuilder), filled with the bars its session loads. Each load reaches the
 * client of its container and the observers of its data.
 */
public class HmdsChart
{
	/** One series of the chart: the bars of a graph's price. */
	public static class ChartSeries
	{
		private final String expression;
		private final TwsGraphSettings graph;
		private final NewsSection data = new NewsSection();

		ChartSeries(String expression, TwsGraphSettings graph)
		{
			this.expression = expression;
			this.graph = graph;
		}

		public String getExpression()
		{
			return expression;
		}

		public NewsSection data()
		{
			return data;
		}
	}

	/** Tells its observers of each change of the chart's data. */
	private static final class DataObservable extends Observable
	{
		void changed(Object update)
		{
			setChanged();
			notifyObservers(update);
		}
	}

	private final PortfolioView container;
	private final TwsChartSettings settings;
	private final Window owner;
	private final ChartWindowConfig config;
	private final Map<String, ChartSeries> series = new LinkedHashMap<String, ChartSeries>();
	private final DataObservable dataObservable = new DataObservable();
	private final ChartDataSession session;
	private volatile PositionModel positionModel;
	private volatile boolean attached = true;
	private volatile boolean closed;

	/**
	 * @param owner the window the chart is shown in, null for a chart with no window
	 */
	public HmdsChart(PortfolioView container, TwsChartSettings settings, Window owner, ChartWindowConfig config)
	{
		this.container = container;
		this.settings = settings;
		this.owner = owner;
		this.config = config;
		for (TwsGraphSettings graph : settings.getGraphs()) {
			for (String expression : graph.seriesBuilder().buildExpressions(graph, graph.dataType())) {
				series.put(expression, new ChartSeries(expression, graph));
			}
		}
		session = new ChartDataSession(this);
	}

	PortfolioView container()
	{
		return container;
	}

	public ChartDataSession session()
	{
		return session;
	}

	public TwsChartSettings getSettings()
	{
		return settings;
	}

	public ChartWindowConfig getConfig()
	{
		return config;
	}

	public Window getOwner()
	{
		return owner;
	}

	/** The series of the expression, null when the chart draws none of that name. */
	public ChartSeries getSeries(String expression)
	{
		synchronized (series) {
			return series.get(expression);
		}
	}

	/** Tells its observers of each change of the chart's data. */
	public Observable getDataObservable()
	{
		return dataObservable;
	}

	public void setPositionModel(PositionModel positionModel)
	{
		this.positionModel = positionModel;
	}

	public PositionModel getPositionModel()
	{
		return positionModel;
	}

	/** The contract the chart loads: its main graph's. */
	public Instrument2 getContract()
	{
		return settings.graphSettings().getContract();
	}

	public boolean isClosed()
	{
		return closed;
	}

	/** The chart's data no longer reaches its container's client. */
	public void detach()
	{
		attached = false;
	}

	/** Closes the chart: its session ends and its observers and series are dropped. */
	public void destroy()
	{
		closed = true;
		session.deactivate();
		dataObservable.deleteObservers();
		synchronized (series) {
			series.clear();
		}
	}

	/**
	 * The prints the session loaded become the bars of each series of the contract: prints of one
	 * bar size interval make one bar (each print its own bar when the graph has no bar size); with a
	 * time span set only the bars of that time back from the newest stay.
	 */
	void onPrices(Instrument2 contract, List<PriceBar> prints)
	{
		if (closed) {
			return;
		}
		Collection<ChartSeries> all;
		synchronized (series) {
			all = new ArrayList<ChartSeries>(series.values());
		}
		int count = 0;
		for (ChartSeries s : all) {
			if (!Instrument2.isSame(s.graph.getContract(), contract)) {
				continue;
			}
			fill(s.data, prints, s.graph.getBarSize() * 1000, settings.getTimeSpan() * 1000);
			count = Math.max(count, s.data.size());
		}
		container.getMetrics().recordLoad(count);
		if (attached) {
			container.getClient().onData(new DataUpdate(contract, count));
		}
		dataObservable.changed(new DataUpdate(contract, count));
	}

	/** Tells the client of an error of the chart's queries. */
	void onError(String message)
	{
		if (attached && !closed) {
			container.getClient().showErrorMessage(QueryType.STATIC, message);
		}
	}

	static void fill(NewsSection section, List<PriceBar> prints, long barMs, long spanMs)
	{
		List<PriceBar> sorted = new ArrayList<PriceBar>(prints);
		java.util.Collections.sort(sorted);
		section.clear();
		long newest = sorted.isEmpty() ? 0 : sorted.get(sorted.size() - 1).time();
		long start = -1;
		double open = 0, close = 0, low = 0, high = 0, volume = 0;
		for (PriceBar print : sorted) {
			if (print.price() == PriceBar.UNSET || (spanMs > 0 && print.time() <= newest - spanMs)) {
				continue;
			}
			long barStart = barMs > 0 ? print.time() - Math.floorMod(print.time(), barMs) : print.time();
			if (barStart != start) {
				if (start >= 0) {
					add(section, start, barMs, open, close, low, high, volume);
				}
				start = barStart;
				open = high = low = print.price();
				volume = 0;
			}
			close = print.price();
			low = Math.min(low, close);
			high = Math.max(high, close);
			volume += print.size();
		}
		if (start >= 0) {
			add(section, start, barMs, open, close, low, high, volume);
		}
	}

	private static void add(NewsSection section, long start, long barMs, double open, double close, double low, double high, double volume)
	{
		Date end = new Date(start + barMs);
		section.addBarWithDuration(null, open, close, low, high, volume, new Date(start), end, null, false, SourceType.SERVER,
			barMs, true, true);
	}
}
