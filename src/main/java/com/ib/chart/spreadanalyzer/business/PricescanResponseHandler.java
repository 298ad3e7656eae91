/*
 * Response listener that turns a completed aggregated pricescan into a GraphGroup for the stored
 * ExpiryGroup and delivers it to an ExpiryGroupListener. The group receives the request's
 * settings, underlying and price changes. It also gets a portfolio underlying-price subscription
 * when the positions come from the portfolio, the raw response, and any rejected contracts
 * re-keyed from ContractID to objects from the contract cache. After delivery, the factory's
 * pending execution is marked complete. Cancellation instead flags the ExpiryGroup and reports a
 * failure.
 */
package com.ib.chart.spreadanalyzer.business;

import com.ib.chart.spreadanalyzer.AnalyzerSettings;
import com.ib.chart.spreadanalyzer.ExecutionGuard;
import com.ib.jolt.ref.contract.ContractID;

import feature.probabilitylab.positions.PositionProvider;

import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;

import jclient.Instrument2;

import jutils.ChartLog;
import jutils.ChartLogWriter;
import jutils.DebugLog;

import sollerex.AggregatedPricescanRequestIf;
import sollerex.AggregatedPricescanResponseIf;
import sollerex.AggregatedPricescanResponseIf$AggregatedPriceScanIf;

/**
 * Maps pricescan to GraphGroup.
 * 
 */
class PricescanResponseHandler implements AggregatedPricescanResponseIf {

	final ChartLogWriter.DebugArea logArea;

	final ExpiryGroup request;

	final AnalyzerSettings analyzer;

	final Instrument2 underlying;

	final PositionProvider positions;

	final ExpiryGroupListener callback;

	final PricescanRequestFactory owner;

	PricescanResponseHandler(PricescanRequestFactory owner, ChartLogWriter.DebugArea logArea, ExpiryGroup request,
			AnalyzerSettings analyzer, Instrument2 underlying, PositionProvider positions, ExpiryGroupListener callback) {
		this.owner = owner;
		this.logArea = logArea;
		this.request = request;
		this.analyzer = analyzer;
		this.underlying = underlying;
		this.positions = positions;
		this.callback = callback;
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	@Override
	public void onAggregatedPricescanReady(AggregatedPricescanRequestIf request,
			AggregatedPricescanResponseIf$AggregatedPriceScanIf response) {
		String[] astr = ScreenshotRepeater.flags();
		ChartLog.log(logArea, Level.FINEST, this, "Pricescan ready,  request was:", this.request, ", aggResponse:",
				response);
		// this.request, the stored ExpiryGroup, is used throughout; the request parameter from the
		// service is not read.
		GraphGroup group = new GraphGroup(this.request);
		group.setSettingsAndUnderlying(analyzer, underlying);
		group.setPriceChanges(this.request.getPriceChanges());
		if (astr == null) {
			// Only providers that report themselves as portfolio-based get the underlying price
			// from the portfolio source.
			if (positions.isPortfolioBased()) {

				GraphGroup.subscribeUnderlyingPriceOf(group, underlying, SpreadAnalyzerRiskNav$UnderlyingSource.PORTFOLIO);
			}

			group.setPriceScanResponse(response);
		}
		Map<ContractID, String> reasons = response.getRejectedPricescans();
		if (astr == null) {
			if (reasons != null) {

				Map adapted = new HashMap();

				for (Map.Entry<ContractID, String> e : reasons.entrySet()) {

					int conId = e.getKey().getConid();
					// Each rejected conid is looked up in the application's contract cache, so the
					// GraphGroup receives rejects keyed by the cached object rather than by
					// ContractID.
					Object leg = jclient.ClientApp.getInstance().getContractCache().get(conId);
					adapted.put(leg, e.getValue());
					DebugLog.warn("Rejected TPS conid:" + e.getKey().getConid() + " reason=" + e.getValue());

				} // loop for legs

				GraphGroup.setRejectedContractsOf(group, adapted);

				ChartLog.log(logArea, Level.FINEST, this, "PriceScan request rejected");
			}
			ChartLog.log(logArea, Level.FINEST, this, "Wrapped response:", group);

			// The listener is notified first and the pending execution is completed afterwards, so
			// the group is delivered while the factory still holds it as pending.
			callback.onReady(this.request, group);

			ExecutionGuard.complete(PricescanRequestFactory.getPending(owner));

		}
	}

	@Override
	public void onRequestCanceled(AggregatedPricescanRequestIf request) {
		DebugLog.info("Request canceled... " + this.request);

		// The cancel flag is set before the failure callback, so the listener can already see it
		// when it handles "Canceled".
		this.request.setCancelRequested(true);

		this.callback.onFailed(this.request, "Canceled");

	}

}
