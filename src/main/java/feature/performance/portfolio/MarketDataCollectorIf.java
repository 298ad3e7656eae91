package feature.performance.portfolio;

import com.ib.chart.spreadanalyzer.MarketDataHolder;

import brokerage.RiskNavServices;

import jclient.Instrument2;
import jclient.PriceType;
import jclient.record.RecordUpdate;

import jutils.ChartLogWriter.DebugArea;

/**
 * Collects the market data of the contracts a performance analysis prices, by contract.
 */
public interface MarketDataCollectorIf
{
	DebugArea getDebugArea();

	RiskNavServices.IaClientId getClientId();

	boolean isClientWithOwnFeed();

	PriceType getRequestPriceType();

	boolean isOnRequestPrice();

	boolean isGreekClient();

	void onFetchingBegins();

	void updateRecord(Instrument2 instrument, RecordUpdate update);

	void updateDriven(Instrument2 driving, Instrument2 driven);

	void updateDriven(Instrument2 driving, Instrument2 driven, boolean flag);

	MarketDataHolder getData(Instrument2 instrument);

	PortfolioMarketData getReferencedData(Instrument2 instrument);
}
