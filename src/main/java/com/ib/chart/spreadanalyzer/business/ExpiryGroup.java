package com.ib.chart.spreadanalyzer.business;

import com.ib.jolt.ref.time.Expiry;

import brokerage.RiskNavServices;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import jclient.Instrument2;

import sollerex.BasicPositionIf;

/**
 * Cancellation state and the IA client id belong to the group itself. The copy constructor carries
 * neither over, and equals ignores both.
 */
public class ExpiryGroup extends SpreadAnalyzerState
{
	/**
	 * Atomic because PricescanRequestCanceller reads and sets this flag from whichever thread
	 * calls cancelIfActive.
	 */
	private final AtomicBoolean cancelRequested = new AtomicBoolean();
    private RiskNavServices.IaClientId iaClientId = null;

    public int getKind() {
        return 1;
    }

	public boolean isCancelRequested() { return cancelRequested.get(); }

    public RiskNavServices.IaClientId getIaClientId() {
        return iaClientId;
    }

	/** The client id of a data id: the analytics client of that ordinal. */
	public void setIaClientId(int dataId) {
		setIaClientId(RiskNavServices.IaClientId.values()[dataId]);
	}

	/** The key of the group's graphs: its underlying and expiry. */
	public jclient.GroupKey getKey() {
		return new jclient.GroupKey(java.util.Arrays.asList(getUnderlying() == null ? null : Integer.valueOf(getUnderlying().getConid()),
				getExpiry() == null ? null : getExpiry().toYYYYMMDD()));
	}

	public void setCancelRequested(boolean cancelRequested){
		this.cancelRequested.set(cancelRequested);
	};

    public void setIaClientId(RiskNavServices.IaClientId iaClientId) {
        this.iaClientId = iaClientId;
    }

	/**
	 * A copy starts with cancelRequested false and no IA client id.
	 */
	public ExpiryGroup(final SpreadAnalyzerState spreadAnalyzerState) {
		super(spreadAnalyzerState);
	}

    public ExpiryGroup(
			final Instrument2 underlying,
			final Instrument2 pricingUnderlying,
			final List<BasicPositionIf> positions,
			final Expiry selectedExpiry,
			final double domainRangePriceChangePercentage,
			final com.ib.chart.spreadanalyzer.AnalyzerSettings analyzerSettings,
	        final Instrument2 hedgeUnderlying,
	        final Instrument2 aggregationUnderlyingEC) {
    	super(underlying, positions, domainRangePriceChangePercentage);
    	
        setPricingUnderlying(pricingUnderlying);
		setExpiry(selectedExpiry);
		setAnalyzerSettings(analyzerSettings);
		// Each setter keeps its old value guarded while another field still holds it.
		setHedgeUnderlying(hedgeUnderlying);
		setAggregationUnderlyingEC(aggregationUnderlyingEC);

    }

	/** Without analyzer settings the greeks are aggregated with the contract multipliers. */
	public boolean isContractMultiplierIncluded() {
		return getAnalyzerSettings() == null || getAnalyzerSettings().isContractMultiplierIncluded();
	}

	/** Without analyzer settings the greeks keep their scale (a multiplier of 1). */
	public double getCommonGreekMultiplier() {
		return getAnalyzerSettings() == null ? 1.0 : getAnalyzerSettings().getCommonGreekMultiplier();
	}

	public boolean isVolatilityVariationRequested() {
		return getAnalyzerSettings() != null && getAnalyzerSettings().isVolatilityVariationRequested();
	}

	/** Without analyzer settings, the request's default grid (DEFAULT_HALF_GRID_COUNT points a side). */
	public int getHalfGridCount() {
		return getAnalyzerSettings() == null ? DEFAULT_HALF_GRID_COUNT : getAnalyzerSettings().getHalfGridCount();
	}

	static final int DEFAULT_HALF_GRID_COUNT = 20;

    @Override
	public boolean equals(final Object object) {
    	return super.equals(object);
	}
}
