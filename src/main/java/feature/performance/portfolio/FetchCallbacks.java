package feature.performance.portfolio;

import jclient.Instrument2;
import jclient.PriceType;
import jclient.record.PriceRecord;

import jutils.ChartLogWriter.DebugArea;

/**
 * Receives the prices a chart fetcher collects for the contracts of an analysis and gives back
 * what was fetched for each.
 */
public interface FetchCallbacks
{
	DebugArea getDebugArea();

	/** The price the fetcher asks for. */
	PriceType getPriceType();

	/** @return true when the analysis holds options (their underlyings' prices are needed) */
	boolean hasOptionEcs();

	void onFetchingBegins();

	/** The contract's price is asked for and not there yet. */
	void addPending(Instrument2 contract);

	void applyRecord(Instrument2 contract, PriceRecord record);

	/** The driving contract's price stands for the driven one's; delayed when the flag is set. */
	void applyPair(Instrument2 driving, Instrument2 driven, boolean delayed);

	void applySelf(Instrument2 driving, Instrument2 driven);

	/** @return what was fetched for the contract */
	Object getFetchedData(Instrument2 contract);
}
