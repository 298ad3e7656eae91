package belvalio.event;

/**
 * Told when a market data setting that changes how quotes are shown has changed.
 */
public interface MarketDataListener {
	/** The setting that shows FX quotes in high precision was switched. */
	void onHighPrecisionFXQuotesChanged();
}
