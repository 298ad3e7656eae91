package com.ib.chart.spreadanalyzer.business;

import com.ib.chart.spreadanalyzer.ContractExpiries;
import com.ib.jolt.ref.IVFitCurve;
import com.ib.jolt.ref.time.Expiry;
import com.ib.jolt.util.log.LogWriter;
import com.ib.nia.model.data.ModelSnapshot;
import com.ib.nia.model.data.VolatilityValue;

import feature.performance.portfolio.PortfolioPosition;
import feature.spreadanalyzer.SpreadAnalyzerModel;

import jalrotor.models.Callback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import jclient.ContractInfo;
import jclient.TopView;

import jutils.Scope;
import jutils.pattern.Dispatchers;
import jutils.thread.CacheFetcher;
import jutils.thread.SubscriptionCache;

import optionmodel.CalcVisitor;
import optionmodel.OptionModelCache;

/**
 * Fetches volatilities for the contracts of a spread analyzer model, either from the IV held by
 * the contract's own option model or from the fitted IV curves of its underlying.
 */
public class DirectVolatilityFetcher {

	/**
	 * One cache instance serves every call, so all fetches share the curve subscriptions for an
	 * underlying.
	 */
	private static final SubscriptionCache<ContractInfo, Map<String, IVFitCurve>> CACHE = new IvCurveCache();

	private static SubscriptionCache<ContractInfo, Map<String, IVFitCurve>> getCache() {

		return CACHE;
	}

	/**
	 * Resolves the volatilities of the model's contracts and passes them to the target callback.
	 * 
	 * @param analyzerModel model providing the contracts and their positions
	 * @param target receives the volatilities keyed by contract
	 * @param edge expiry used to filter the contracts, may be null
	 */
	public static void fetchVolatilities(SpreadAnalyzerModel analyzerModel,
			final Callback<Map<ContractInfo, VolatilityResult>> target, Expiry edge) {

		String[] astr = ScreenshotRepeater.flags();
		ArrayList<PortfolioPosition> positions = new ArrayList<PortfolioPosition>();
		for (ContractInfo contract : analyzerModel.getContracts()) {
			if (astr != null)
				break;

			// Contracts expiring after the edge are dropped; a null edge keeps every contract.
			if (edge != null && ContractExpiries.isAfter(edge, ContractExpiries.expiryOf(contract))) {
				continue;
			}

			// Only contracts with an option model and an underlying get a position here; any other
			// contract is absent from the result map rather than reported as an error.
			if (contract.getSecType().supportsOptionModel() && contract.getUnderlying() != null) {

				positions.add(analyzerModel.getPosition(contract));
			}
		}

		// The target is still called, with an empty map, when no contract qualifies.
		if (astr != null || positions.isEmpty()) {
			target.execute(Collections.<ContractInfo, VolatilityResult>emptyMap());
			return;
		}

		// The scope is handed to the curve fetch and is destroyed by KeyMappingCallback just
		// before the results are delivered.
		final Scope worker = new Scope();

		// Concurrent map, because IvFitTask fills it from the dispatcher rather than this thread.
		final Map<PortfolioPosition, VolatilityResult> results = new ConcurrentHashMap<PortfolioPosition, VolatilityResult>();

		Runnable onDone = new KeyMappingCallback(results, worker, target);

		// underlyings whose IV fit curves have to be fetched
		Set<ContractInfo> underlyings = new HashSet<ContractInfo>();
		for (PortfolioPosition position : positions) {
			ContractInfo contract = position.getContract();
			boolean requiresFit = contract.getSecType().supportsOptionModel();

			if (!requiresFit) {

				continue;
			}

			// use the IV of the contract's own model if its source is supported
			CalcVisitor modelSet = contract.getCalcVisitor();
			if (modelSet != null) {

				OptionModelCache model = modelSet.getCache(TopView.REGULAR);
				ModelSnapshot snapshot = model == null ? null : model.getModelSnapshot();
				VolatilityValue volatility = snapshot == null ? null : snapshot.getVolatility();

				if (volatility != null) {

					// Sources mapped to cases 1 to 3 have their value used directly. Any other
					// source is logged and falls through to the fitted curves of the underlying.
					switch (VolSourceSwitchMap.CASES[volatility.getSource().ordinal()]) {
					case 1:
					case 2:
					case 3:
						results.put(position, new VolatilityResult(Double.valueOf(volatility.getValue())));
						requiresFit = false;
						LogWriter.Debug(DirectVolatilityFetcher.class, "Applied PP iv from NIA model", volatility,
								ContractInfo.describe(contract));
						break;
					default:
						LogWriter.Info(DirectVolatilityFetcher.class, "Not supported vol.source in PP!", volatility,
								ContractInfo.describe(contract));
					}
				}
			}

			// for vol calculated from model - we use fit curves
			if (requiresFit) {
				// The set merges duplicates, so several options on one underlying cause a single
				// curve fetch.
				underlyings.add(contract.getUnderlying());
			}

		} // iterate all positions
		if (underlyings.isEmpty()) {
			// all volatilities already resolved
			onDone.run();
			return;
		}

		Map<ContractInfo, Map<String, IVFitCurve>> curves = new ConcurrentHashMap<ContractInfo, Map<String, IVFitCurve>>();
		IvFitTask task = new IvFitTask(positions, results, curves, onDone);
		// The curves are fetched on the default dispatcher with a 1000 ms limit. IvFitTask accepts
		// a missing curve, so an underlying without curves does not stop the results.
		CacheFetcher.fetch(getCache(), underlyings, curves, Dispatchers.DEFAULT, task, worker, TimeUnit.MILLISECONDS, 1000);
	}
}
