package feature.spreadanalyzer;

import com.ib.jolt.ref.contract.ContractID;

import brokerage.RiskNavServices;

import feature.performance.portfolio.PortfolioPosition;

import java.util.Map;

import jclient.ContractInfo;

import jutils.ChartLogWriter;

/**
 * The spread analyzer's model, as its pricescan requests read it: the contracts of its positions,
 * their prices and option yields, the analytics client the requests are made for and where their
 * debug lines go.
 */
public interface SpreadAnalyzerModel extends SpreadAnalyzerIf
{
	RiskNavServices.IaClientId getClientId();

	Iterable<ContractInfo> getContracts();

	ChartLogWriter.DebugArea getDebugArea();

	/** @return the model's position in the contract */
	PortfolioPosition getPosition(ContractInfo contract);

	/** @return the prices known for the contracts */
	Map<ContractID, Double> getPrices();

	/** @return per contract, the option exercise model yields by expiry (yyyyMMdd) */
	Map<ContractID, Map<String, Double>> getOptionYields();
}
