/*
 * Holds one group's pricescan result and rejected contracts on top of the shared analyzer state.
 * It also serves the group's aggregation underlying price to callers that may ask before that
 * price is known. setAggregationUnderlyingEC or subscribeUnderlyingPriceOf starts a market data
 * request, and its PriceFetchListener later calls publishAggregationPrice. addPriceCallback either
 * runs a callback at once or queues it, and publishing posts a PriceCallbackRunner for each queued
 * one. The price field is written under the same lock that addPriceCallback holds when it decides
 * whether to queue.
 */
package com.ib.chart.spreadanalyzer.business;

import com.ib.jolt.ref.time.Expiry;

import feature.performance.AggregationPriceSource;

import jalrotor.models.Callback;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.atomic.AtomicBoolean;

import jclient.PriceType;
import jclient.Record;
import jclient.Instrument2;
import jclient.OptionQuote;

import jutils.Log;

import sollerex.AggregatedPricescanResponseIf$AggregatedPriceScanIf;
import sollerex.BasicPositionIf;

import calvarel.ia.PriceScanIf.PriceScanType;
import calvarel.ia.TheoreticalPriceSet.UnderDomainType;

public class GraphGroup extends SpreadAnalyzerState implements AggregationPriceSource
{
    /**
     * Null until a rejection is recorded; the error constructor maps the underlying to its
     * message, and setRejectedContractsOf may replace the whole map.
     */
    private Map<Instrument2, String> rejectedContracts;
    private AggregatedPricescanResponseIf$AggregatedPriceScanIf priceScanResponse;
    
    /**
     * Callbacks waiting for the first published price; the copy-on-write set lets
     * publishAggregationPrice iterate while addPriceCallback adds, and a callback added twice is
     * kept once.
     */
    private final Set<Callback<Double>> pendingCallbacks = new CopyOnWriteArraySet<Callback<Double>>();
    private final Object lock = new Object();
    /**
     * Null until the first publish; once it is set, addPriceCallback runs callbacks at once
     * instead of queuing them.
     */
    private Double aggregationUnderlyingPrice;

    private final AtomicBoolean cancelRequested = new AtomicBoolean();

	public boolean isCancelRequested() { return cancelRequested.get(); }

    private void setRejectedContracts(Map<Instrument2, String> rejectedContracts) {
        this.rejectedContracts = rejectedContracts;
    }

    public GraphGroup(final SpreadAnalyzerState spreadAnalyzerState) {
		super(spreadAnalyzerState);
        // Only an ExpiryGroup source carries a cancel flag; from any other source the flag starts
        // false.
        copyCancelRequested(spreadAnalyzerState);
        
		// The super constructor already guarded this same hedge instrument, so old and new are
		// identical here and nothing is released.
		setHedgeUnderlying(getHedgeUnderlyingOf(spreadAnalyzerState));
    }

    public GraphGroup(final SpreadAnalyzerState spreadAnalyzerState, final String errorMsg) {
        super(spreadAnalyzerState);
        copyCancelRequested(spreadAnalyzerState);
        // A group built for an error has no price scan, so addPriceCallback runs callbacks at
        // once, with a null price unless one was published.
        this.rejectedContracts = new HashMap<Instrument2, String>();
        this.rejectedContracts.put(spreadAnalyzerState.getUnderlying(), errorMsg);
    }

	private void copyCancelRequested(SpreadAnalyzerState spreadAnalyzerState) {
		if (spreadAnalyzerState instanceof ExpiryGroup) {
			cancelRequested.set(((ExpiryGroup)spreadAnalyzerState).isCancelRequested());
		}
	}


	/* package-visible */ GraphGroup(
			final Instrument2 underlying,
			final List<BasicPositionIf> positions,
			final Expiry selectedExpiry,
			final AggregatedPricescanResponseIf$AggregatedPriceScanIf priceScanResponse,
			final double domainRangePriceChangePercentage
			) {
		super(underlying, positions, domainRangePriceChangePercentage);
    	if (priceScanResponse.getReferenceContractId() != null) {}

		this.setExpiry(selectedExpiry);
        setPriceScanResponse(priceScanResponse);
    }
	
    @Override
	protected void setAggregationUnderlyingEC(Instrument2 aggregationUnderlyingEC) {
    	super.setAggregationUnderlyingEC(aggregationUnderlyingEC);
    	// Each new aggregation underlying starts a price request with the ANALYZER source; a
    	// copied group never passes through this setter, because the copy constructor assigns the
    	// field directly.
    	subscribeUnderlyingPrice(aggregationUnderlyingEC, SpreadAnalyzerRiskNav$UnderlyingSource.ANALYZER);
	}
	
    /**
	 * Requests the price of the given underlying; the result is published
	 * as the aggregation underlying price.
	 */
	private void subscribeUnderlyingPrice(final Instrument2 underlying, final SpreadAnalyzerRiskNav$UnderlyingSource underlyingSource) {

		// No request is made for an invalid instrument, so queued callbacks keep waiting for some
		// other publish.
		if (Instrument2.isInvalid(underlying)) {
			return;
		}
		final OptionQuote marketDataRequest = underlying
				.quotes()
				.get(jclient.record.KeepAlivePreference.AS_IS);
		// Asks for the last or close price first; the listener falls back through other price
		// types and publishes whatever it ends with.
		marketDataRequest.request(
				PriceType.LAST_OR_CLOSE,
				Record.PriceUsage.VALUE_POSITION, 
				underlyingSource.timeout(), 
				new PriceFetchListener(this, marketDataRequest, marketDataRequest, underlyingSource, underlying));
	}
    
    private void publishAggregationPrice(final double price) {
        // Writing under the lock pairs with the check in addPriceCallback: a callback either sees
        // the price there or is already in the set when the loop below runs.
        synchronized (this.lock) {
            this.aggregationUnderlyingPrice = price;
        }

        for (final Callback<Double> callback : this.pendingCallbacks) {
            // Each callback is posted through Log.post rather than run here, and the runner reads
            // the price again when it runs.
            Log.post(new PriceCallbackRunner(this, callback));
        }
        this.pendingCallbacks.clear();
    }

	/**
	 * Runs the callback with the aggregation price, right away or once the
	 * price has been published.
	 * 
	 * @param callback receives the aggregation underlying price
	 */
	@Override
	public void addPriceCallback(final Callback<Double> callback) {
    	final boolean doneAlready;
        // With no scan response, or a scan whose underlying domain is absolute prices, the
        // callback runs at once with whatever price is present, which may be null.
        if (this.priceScanResponse == null
                || this.priceScanResponse.getUnderlyingDomainType() == UnderDomainType.AbsolutePrice) {
            doneAlready = true;
        } else {
            synchronized (this.lock) {
                if (this.aggregationUnderlyingPrice != null) {
                    doneAlready = true;
                } else {
                    this.pendingCallbacks.add(callback);
                    doneAlready = false;
                }
            }
        }


	    // Runs after the lock is released, so callback code never executes while holding it.
	    if (doneAlready) { callback.execute(this.aggregationUnderlyingPrice); }
    }

    public boolean hasRejectedContracts() {
		// False both when no map was ever set and when the map is empty.
		return this.rejectedContracts != null && this.rejectedContracts.isEmpty() == false;
	}

    @Override
	public AggregatedPricescanResponseIf$AggregatedPriceScanIf getPriceScan() {
		return priceScanResponse;
	}

    /**
     * The expiry the group's graphs count their days to: that of the group's underlying contract,
     * when it expires on another day than the one the graphs are drawn at; null otherwise.
     */
    public Expiry getNewExpiry() {
        Expiry own = getUnderlyingExpiry();
        // Example: if the underlying expires on a different date than the group's expiry, the
        // underlying's expiry is returned; the same day, or a missing expiry on either side, gives
        // null.
        return own == null || getExpiry() == null || com.ib.chart.spreadanalyzer.ExecutionGuard.sameExpiry(own, getExpiry())
                ? null : own;
    }

    /** The contracts of the group's positions that are the reference or are written on it. */
    public java.util.Set<Instrument2> getContractsFor(final Instrument2 reference) {
        // The linked set keeps the positions' order and holds each contract once; positions whose
        // conid is not in the contract cache add nothing, and a null reference gives an empty set.
        final java.util.Set<Instrument2> contracts = new java.util.LinkedHashSet<Instrument2>();
        for (final BasicPositionIf position : getPositions()) {
            final Instrument2 contract = jclient.ClientApp.getInstance().getContractCache().find(position.getConid());
            if (contract != null && reference != null
                    && (contract.getConid() == reference.getConid() || contract.getUnderlyingConid() == reference.getConid())) {
                contracts.add(contract);
            }
        }
        return contracts;
    }

    /** The last expiry the reference's contracts may have: the reference's own, null for one without. */
    public Expiry getExpiryRange(final Instrument2 reference) {
        return com.ib.chart.spreadanalyzer.ExecutionGuard.expiryOf(reference);
    }

    public Map<Instrument2, String> getRejectedContracts() {
        // Callers get a read-only view, or null when nothing was ever rejected.
        return this.rejectedContracts == null? null:Collections.unmodifiableMap(rejectedContracts);
    }

    void setPriceScanResponse(AggregatedPricescanResponseIf$AggregatedPriceScanIf priceScanResponse) { this.priceScanResponse = priceScanResponse; }
    

	/* package-visible */ void setSettingsAndUnderlying(
			com.ib.chart.spreadanalyzer.AnalyzerSettings optionStrategyAnalyzerSettingsEC,
	    	Instrument2 hedgeUnderlying) {
        this.setAnalyzerSettings(optionStrategyAnalyzerSettingsEC);
        this.setHedgeUnderlying(hedgeUnderlying);
    }

    @Override
	public String toString() {
		final StringBuilder builder = new StringBuilder("SpreadAnalyzerResponse[super:" + super.toString());

		Log.appendField(builder, "rejected", this.rejectedContracts);
		Log.appendField(builder, "aggregationUnderlyingPrice", this.aggregationUnderlyingPrice);
		Log.appendField(builder, "scan", this.priceScanResponse);
        // Lists every scan type, with null content when there is no scan response.
        for (final PriceScanType scanType : PriceScanType.values()) {
            builder.append("\nPriceScan type=").append(scanType);
            Log.appendField(builder, "scan content =", this.priceScanResponse == null ? null : this.priceScanResponse.getScan(scanType));
        }
		builder.append("]");
		return builder.toString();
	}

    /**
     * These static helpers are package-level entry points to private members; PriceFetchListener
     * and PriceCallbackRunner use the price ones.
     */
    static void subscribeUnderlyingPriceOf(GraphGroup graphGroup, Instrument2 underlying, SpreadAnalyzerRiskNav$UnderlyingSource underlyingSource) {
        graphGroup.subscribeUnderlyingPrice(underlying, underlyingSource);
    }

    static void setRejectedContractsOf(GraphGroup graphGroup, Map map) {
        graphGroup.setRejectedContracts(map);
    }

    static void publishAggregationPriceOf(GraphGroup graphGroup, double price) {
        graphGroup.publishAggregationPrice(price);
    }

    static Double getAggregationUnderlyingPrice(GraphGroup graphGroup) {
        // Null until a price has been published.
        return graphGroup.aggregationUnderlyingPrice;
    }

}
