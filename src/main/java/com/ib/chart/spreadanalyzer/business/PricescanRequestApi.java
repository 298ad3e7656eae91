/*
 * Declares the entry points for price scans: requestPricescan starts one for an existing
 * ExpiryGroup and reports to the given listeners, and requestAnalysis delivers an ExpiryGroup for
 * a position snapshot and settings through a callback. The remaining methods manage listener
 * registrations.
 */
package com.ib.chart.spreadanalyzer.business;

import com.ib.jolt.ref.time.Expiry;

import feature.performance.GreeksType;
import feature.performance.RatioType;
import feature.probabilitylab.positions.PositionProvider;
import feature.spreadanalyzer.AnalysisParams;

import jalrotor.models.Callback;

import jclient.Instrument2;

public interface PricescanRequestApi
{
	void requestPricescan(
			ExpiryGroupListener listener,
			PricescanListener pricescanControlIfSetter,
			PositionProvider portfolioSnapshot2,
			ExpiryGroup expiryGroup
			);

	void requestAnalysis(
			Callback<ExpiryGroup> callback,
			PositionProvider snapshot,
			Instrument2 hedgeUnderlying,
			Instrument2 aggregationUnderlyingEC,
			Expiry expiry,
			int positionLimit,
			RatioType calculationType,
			GreeksType pnlType,
			double scale,
			AnalysisParams analyzerSettings
			);

	void addListener(Object callable);
	void removeListener(Object callable);

	boolean hasRegistrations();

	void purge();
}
