package feature.spreadanalyzer;

import com.ib.jolt.ref.contract.ContractID;

import feature.performance.portfolio.PortfolioMarketData;

import jclient.Instrument2;

/**
 * What a pricescan request of the spread analyzer reads of the analyzer: the instruments of its
 * contracts by conid (or what it knows of a contract it has not loaded), their price categories,
 * betas and the market data it holds for them.
 */
public interface SpreadAnalyzerIf
{
	/** @return the loaded instrument of the conid, or Instrument2.INVALID when it has none */
	Instrument2 getInstrument(Integer conid);

	ContractInfo getContractInfo(int conid);

	/** @return the price category of the contract's prices (see ia.jalvatra.PriceCategories), null when unknown */
	Integer getPriceCategory(Integer conid);

	/** @return the contract's beta against the reference contract, NaN when it has none */
	double getBeta(int conid, ContractID reference);

	/** @return the market data held for the instrument, PortfolioMarketData.NONE when none */
	PortfolioMarketData getMarketData(Instrument2 instrument);
}
