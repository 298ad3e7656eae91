package feature.pricehistory.navigation;

import feature.pricehistory.PriceSnapshot;

import torlerel.GenericTick;

import java.util.concurrent.atomic.AtomicReference;

import jclient.ClientStateListener;
import jclient.Instrument2;
import jclient.record.RecordListener;

/**
 * Keeps the chart feed listeners subscribed to the instrument of the current price snapshot.
 */
final class ChartSubscriptionManager {

	private final AtomicReference<PriceSnapshot> chartRef;

	// listeners
	private final RecordListener tickListener;
	private final ClientStateListener stateListener;
	private final PriceHistoryNavigator owner;

	/**
	 * NONE means no listeners are registered; unsubscribe() skips unset instruments.
	 */
	private Instrument2 currentContext = Instrument2.NONE;

	public ChartSubscriptionManager(AtomicReference<PriceSnapshot> chartRef, PriceHistoryNavigator navigator) {
		this.chartRef = chartRef;
		this.tickListener = new ChartTickListener(this);
		this.stateListener = new SubscriptionListener(this);
		this.owner = navigator;
	}

	/**
	 * Subscribes to ticks for the instrument of the current snapshot, or unsubscribes if there is no snapshot.
	 */
	public void refresh() {
		PriceSnapshot cachedPrices = chartRef.get();

		// With no snapshot, the listeners are dropped once; later calls return early.
		if (cachedPrices == null) {
			if (Instrument2.isUnset(currentContext)) {
				return;
			}
			unsubscribe();
			currentContext = Instrument2.NONE;
			return;
		}

		Instrument2 downloaded = cachedPrices.getInstrument();

		// nothing to do if already subscribed for this instrument
		if (currentContext == downloaded) {
			return;
		}

		// Remove old subscriptions, start subscribing for new context
		unsubscribe();
		currentContext = downloaded;
		subscribe();
	}

	/**
	 * Stops listening for ticks.
	 */
	public void stop() {
		unsubscribe();
		currentContext = Instrument2.NONE;
	}

	private void subscribe() {
		currentContext.getChartFeed().addListener(tickListener, 6);
		currentContext.getChartFeed().addListener(GenericTick.SHUTDOWN, stateListener);
	}

	private void unsubscribe() {
		if (Instrument2.isUnset(currentContext)) {
			return;
		}

		currentContext.getChartFeed().removeListener(tickListener);
		currentContext.getChartFeed().removeListener(GenericTick.SHUTDOWN, stateListener);
	}

	/**
	 * Package accessors for the listeners.
	 */
	static void unsubscribeOf(ChartSubscriptionManager manager) {
		manager.unsubscribe();
	}

	static AtomicReference<PriceSnapshot> chartRefOf(ChartSubscriptionManager manager) {
		return manager.chartRef;
	}

	static PriceHistoryNavigator ownerOf(ChartSubscriptionManager manager) {
		return manager.owner;
	}

}
