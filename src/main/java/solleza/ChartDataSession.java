package solleza;

import java.util.List;

import jclient.Instrument2;

import feature.pricehistory.PriceBar;
import feature.pricehistory.navigation.PriceHistoryNavigator;
import feature.tape.navigation.NavigationEvent;
import feature.tape.navigation.NavigationListener;

import cybezo.data.ColoredLabel;

/**
 * The data session of a chart: while active it loads the price history of the chart's contract
 * (through the price history navigator, as the client's delayed state allows) and hands each
 * answer to the chart.
 */
public class ChartDataSession
{
	private final HmdsChart chart;
	private PriceHistoryNavigator navigator;

	ChartDataSession(HmdsChart chart)
	{
		this.chart = chart;
	}

	public synchronized boolean isActive()
	{
		return navigator != null;
	}

	/** Starts loading the chart's contract; nothing when the session is active already. */
	public synchronized void activate()
	{
		if (navigator != null || chart.isClosed()) {
			return;
		}
		final Instrument2 contract = chart.getContract();
		final PriceHistoryNavigator started = new PriceHistoryNavigator();
		navigator = started;
		started.attach(null, chart.container());
		started.addListener(new NavigationListener() {
			@Override
			public void update(NavigationEvent event) {
				List<PriceBar> bars = started.getBarsFor(contract);
				if (bars != null) {
					chart.onPrices(contract, bars);
					return;
				}
				ColoredLabel error = started.getLastError();
				if (error != null && error.getText() != null && !error.getText().isEmpty()) {
					chart.onError(error.getText());
				}
			}
		});
		started.setContract(contract);
	}

	/** Ends the loading; the series keep what they hold. */
	public synchronized void deactivate()
	{
		if (navigator != null) {
			navigator.destroy();
			navigator = null;
		}
	}

	/** Loads the chart's contract anew. */
	public void reload()
	{
		deactivate();
		activate();
	}
}
