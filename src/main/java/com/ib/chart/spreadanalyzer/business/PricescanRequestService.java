package com.ib.chart.spreadanalyzer.business;

import com.ib.jolt.ref.time.Expiry;

import feature.performance.GreeksType;
import feature.performance.RatioType;
import feature.performance.portfolio.PortfolioContext;
import feature.probabilitylab.positions.PositionProvider;
import feature.spreadanalyzer.AnalysisParams;
import feature.spreadanalyzer.DefinitionRequestParams;

import jalrotor.models.Callback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.logging.Level;

import jclient.ContractInfo;
import jclient.Instrument2;

import jutils.ChartLog;
import jutils.ChartLogWriter;

import sollerex.BasicPositionIf;

/**
 * The spread analyzer's pricescan business: it analyzes a contract into the expiry group of the
 * request's contracts, and runs the pricescan of a group (volatilities first, then the aggregated
 * pricescan request, whose response becomes the group's graphs). The groups it made are kept by
 * contract, and answer the charts that ask for them again.
 */
public class PricescanRequestService implements PricescanRequestApi {

	private static final Map<Instrument2, ExpiryGroup> ANALYZED = new ConcurrentHashMap<Instrument2, ExpiryGroup>();

	private final Set<Object> listeners = new CopyOnWriteArraySet<Object>();

	/**
	 * The group of the contract: the request's contracts (one of each, the ratio of the analyzed one)
	 * at the expiry, aggregated over the instrument.
	 */
	@Override
	public void requestAnalysis(Callback<ExpiryGroup> callback, PositionProvider snapshot, Instrument2 ec,
			Instrument2 instrument, Expiry expiry, int ratio, RatioType ratioType, GreeksType greeksType,
			double domainRangePriceChangePercentage, AnalysisParams params) {
		List<BasicPositionIf> positions = new ArrayList<BasicPositionIf>();
		for (Instrument2 contract : params.getEcs()) {
			positions.add(new EcPosition(contract, contract.equals(ec) ? ratio : 1));
		}
		if (!params.getEcs().contains(ec)) {
			positions.add(new EcPosition(ec, ratio));
		}
		ExpiryGroup group = new ExpiryGroup(ec, ec.getUnderlying() != null ? ec.getUnderlying() : ec, positions, expiry,
				domainRangePriceChangePercentage, null, null, instrument);
		ChartLog.log(ChartLogWriter.DebugArea.SPREAD_ANALYZER, Level.FINEST, this, "Analyzed", ec, "into", group,
				"greeks:", greeksType, "ratio type:", ratioType, "portfolio:", snapshot.isPortfolioBased());
		ANALYZED.put(ec, group);
		callback.execute(group);
	}

	/** The known group of each contract, null for a contract not analyzed yet. */
	public void requestExpiryGroups(Set<Instrument2> ecs, Callback<ExpiryGroup> callback, DefinitionRequestParams params,
			PortfolioContext portfolio) {
		for (Instrument2 ec : ecs) {
			params.add(ec);
			callback.execute(ANALYZED.get(ec));
		}
	}

	/**
	 * Resolves the volatilities of the group's contracts and submits the aggregated request; the
	 * callback gets the group's graphs.
	 */
	@Override
	public void requestPricescan(ExpiryGroupListener callback, PricescanListener listener, PositionProvider positions, ExpiryGroup group) {
		ChartLogWriter.DebugArea area = ChartLogWriter.DebugArea.SPREAD_ANALYZER;
		GroupAnalyzerModel model = new GroupAnalyzerModel(group, area);
		PricescanRequestFactory factory = new PricescanRequestFactory(group);
		PricescanResponseHandler response = new PricescanResponseHandler(factory, area, group, group.getAnalyzerSettings(),
				group.getAggregationUnderlyingEC(), positions, callback);
		DirectVolatilityFetcher.fetchVolatilities(model, new PricescanRequestSubmitter(model, group, group.getPositions(),
				Collections.<ContractInfo, String>emptyMap(), response, listener), group.getExpiry());
	}

	@Override
	public void addListener(Object listener) {
		listeners.add(listener);
	}

	@Override
	public void removeListener(Object listener) {
		listeners.remove(listener);
	}

	@Override
	public boolean hasRegistrations() {
		return !listeners.isEmpty();
	}

	/** Forgets the groups made so far. */
	@Override
	public void purge() {
		ANALYZED.clear();
	}
}
