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
		// The hedge must be set before the aggregation underlying. Each setter skips releasing
		// when its new value matches the other field, so the other must already hold its value.
		setHedgeUnderlying(hedgeUnderlying);
		setAggregationUnderlyingEC(aggregationUnderlyingEC);

    }

    @Override
	public boolean equals(final Object object) {
    	return super.equals(object);
	}
}
