/*
 * Receives the answer to one underlying price request made by GraphGroup and publishes the
 * resulting price to the owning group. When no price comes, it retries with the mark price, then
 * with the gentick mark price if the source allows it, and finally takes a looked-up price, using
 * 0 when that is invalid.
 */
package com.ib.chart.spreadanalyzer.business;

import jclient.PriceType;
import jclient.Instrument2;
import jclient.OptionQuote;
import jclient.TradeIndex;
import jclient.record.PriceLookup;
import jclient.record.QuoteValue;

import jutils.Log;

/* package-visible */ class PriceFetchListener extends TradeIndex {
	final GraphGroup owner;
	final OptionQuote marketDataRequest;
	final SpreadAnalyzerRiskNav$UnderlyingSource underlyingSource;
	final Instrument2 underlying;
	/**
	 * Tracks which price type the latest request asked for; it only moves forward, so each
	 * fallback is tried at most once.
	 */
	private PriceType priceType = PriceType.LAST_OR_CLOSE;

	PriceFetchListener(
			final GraphGroup owner,
			final OptionQuote marketDataRequest,
			final OptionQuote marketDataRequest2,
			final SpreadAnalyzerRiskNav$UnderlyingSource underlyingSource,
	        final Instrument2 underlying) {
		// TradeIndex gets the first request, and the second argument is the one re-requested on
		// fallback; GraphGroup passes the same quote for both.
		super(marketDataRequest);

		this.owner = owner;
		this.marketDataRequest = marketDataRequest2;
		this.underlyingSource = underlyingSource;
		this.underlying = underlying;
	}
	
	@Override
	public void onPrice(double price, QuoteValue marketDataValue) {
		GraphGroup.publishAggregationPriceOf(owner, price);
	}

	// falls back to the next price type, and finally to a looked-up price
	@Override
	public void onNoPrice(boolean serviceEnabledMarketData) {
		if (this.priceType == PriceType.LAST_OR_CLOSE) {
			this.priceType = PriceType.MARK_PRICE;
			marketDataRequest.request(PriceType.MARK_PRICE, null, this.underlyingSource.timeout(), this);
			return;
		}
		if (this.priceType == PriceType.MARK_PRICE && this.underlyingSource.queryGenTick()) {
			this.priceType = PriceType.MARK_PRICE_GENTICK;
			marketDataRequest.request(PriceType.MARK_PRICE_GENTICK, null, this.underlyingSource.timeout(), this);
			return;
		}
		
		double mulFactor = PriceLookup.priceOf(underlying);
		// An invalid looked-up price is published as 0, so waiting callbacks still run.
		if (Log.isValid(mulFactor) == false){
			mulFactor = 0;
		}
		GraphGroup.publishAggregationPriceOf(this.owner, mulFactor);
	}
}
