/*
 * Holds the inputs shared by an analyzer request and its results: underlying, positions, expiry,
 * hedge and aggregation underlyings, analyzer settings and scaling options. Instruments it keeps
 * are registered with ExecutionGuard under this state as owner. The hedge and aggregation setters
 * release an old instrument only when no other field still holds it. The copy constructor lets
 * ExpiryGroup and GraphGroup start from another state. equals and hashCode compare underlying,
 * positions and expiry, and equals adds several options.
 */
package com.ib.chart.spreadanalyzer.business;

import com.ib.jolt.ref.time.Expiry;

import feature.spreadanalyzer.SpreadAnalyzerContent;

import java.util.List;

import jclient.GuardOwner;
import jclient.Instrument2;

import jutils.CollectionUtils;
import jutils.Log;

import sollerex.BasicPositionIf;

public abstract class SpreadAnalyzerState implements GuardOwner
{
	
	static {
		if (getFlagStrings() != null) {
			setFlagStrings(new String[2]);
		}

        
    }
    /**
     * Assigned once; the copy constructor shares the source's list rather than copying it.
     */
    private final List<BasicPositionIf> positions;
    private final Instrument2 underlying;
	private Instrument2 pricingUnderlying;
	private Expiry expiry;
	/**
	 * Default 0.3; both constructors overwrite it.
	 */
	private double domainRangePriceChangePercentage = 0.3;
	private boolean includeSecondary;
	private boolean hedged;
	private Instrument2 hedgeUnderlying;
	private Instrument2 aggregationUnderlyingEC;
    /**
     * Not carried over by the copy constructor, so a copy starts with null.
     */
    private double[] priceChanges;
	
	private com.ib.chart.spreadanalyzer.AnalyzerSettings analyzerSettings;
    /**
     * Not copied by the copy constructor either, so a copy starts at 0; scale and strict are
     * copied.
     */
    private int positionLimit = 0;
    private double scale = 1.0;
    private boolean strict = false;
    private static String[] flagStrings;

    public Expiry getExpiry() { return expiry; }

	public List<BasicPositionIf> getPositions() { return positions; }

	public Instrument2 getUnderlying() { return underlying; }

    public Instrument2 getHedgeUnderlying() { return hedgeUnderlying; }

	public Instrument2 getAggregationUnderlyingEC() { return aggregationUnderlyingEC; }

	public Instrument2 getPricingUnderlying() { return pricingUnderlying; }

	public com.ib.chart.spreadanalyzer.AnalyzerSettings getAnalyzerSettings() { return analyzerSettings; }
    
	public double getDomainRangePriceChangePercentage() { return domainRangePriceChangePercentage; }
	
	public Expiry getUnderlyingExpiry() { return com.ib.chart.spreadanalyzer.ExecutionGuard.expiryOf(getUnderlying()); }
	
	public boolean isIncludeSecondary() { return includeSecondary; }
	
	public boolean isHedged() { return hedged; }

    public double[] getPriceChanges() { return priceChanges; }
    
    public int getPositionLimit() { return positionLimit; }

    public double getScale() { return scale; }

    public boolean isStrict() { return strict; }

	public void setExpiry(Expiry expiry) { this.expiry = expiry; }
	
	public void setPricingUnderlying(Instrument2 pricingUnderlying) { this.pricingUnderlying = pricingUnderlying; }

    public void setPriceChanges(double[] priceChanges) { this.priceChanges = priceChanges; }

    public void setIncludeSecondary(boolean includeSecondary) { this.includeSecondary = includeSecondary; }

    public void setPositionLimit(int positionLimit) { this.positionLimit = positionLimit; }

    public void setScale(double scale) { this.scale = scale; }

	public void setStrict(boolean strict) { this.strict = strict; }

    /**
     * The new hedge instrument is guarded before the old one is considered for release. The old
     * one stays guarded when the same instrument is set again, or when the old one is also held as
     * the underlying or aggregation underlying.
     */
    protected void setHedgeUnderlying(final Instrument2 newHedgeUnderlying) {
        Instrument2 oldHedgeUnderlying = hedgeUnderlying;
		hedgeUnderlying = com.ib.chart.spreadanalyzer.ExecutionGuard.guard(newHedgeUnderlying, this);
		// release the old one unless this state still holds it
		if (oldHedgeUnderlying != newHedgeUnderlying
				&& oldHedgeUnderlying != underlying
				&& oldHedgeUnderlying != aggregationUnderlyingEC) {
			com.ib.chart.spreadanalyzer.ExecutionGuard.release(oldHedgeUnderlying, this);
		}
	}

	/**
	 * Same scheme as setHedgeUnderlying: the new instrument is guarded first, and the old one is
	 * released only when it differs from the argument, the underlying and the hedge underlying.
	 * GraphGroup overrides this to also request the new instrument's price.
	 */
	protected void setAggregationUnderlyingEC(Instrument2 aggregationUnderlyingEC) {
		Instrument2 oldAggregationUnderlying = this.aggregationUnderlyingEC;
		this.aggregationUnderlyingEC = com.ib.chart.spreadanalyzer.ExecutionGuard.guard(aggregationUnderlyingEC, this);
		
		// release the old one unless this state still holds it
		if (oldAggregationUnderlying != aggregationUnderlyingEC
				&& oldAggregationUnderlying != underlying
				&& oldAggregationUnderlying != hedgeUnderlying) {
			com.ib.chart.spreadanalyzer.ExecutionGuard.release(oldAggregationUnderlying, this);
		}
		// The field ends up holding the argument itself, not the value guard returned.
		this.aggregationUnderlyingEC = aggregationUnderlyingEC;
	}
	
	protected void setAnalyzerSettings(com.ib.chart.spreadanalyzer.AnalyzerSettings analyzerSettings) {
		this.analyzerSettings = analyzerSettings;
	}

	public void setDomainRangePriceChangePercentage(final double domainRangePriceChangePercentage) { this.domainRangePriceChangePercentage = domainRangePriceChangePercentage; }
	
	public void setHedged(final boolean hedged) { this.hedged = hedged; }
	
    public SpreadAnalyzerState(
			final SpreadAnalyzerState another) {
    	// The new state guards the underlying and hedge instruments in its own name; the
    	// aggregation underlying is copied without guarding.
    	this.underlying = com.ib.chart.spreadanalyzer.ExecutionGuard.guard(another.underlying, this);
    	this.hedgeUnderlying = com.ib.chart.spreadanalyzer.ExecutionGuard.guard(another.hedgeUnderlying, this);
    	this.aggregationUnderlyingEC = another.aggregationUnderlyingEC;
    	this.analyzerSettings = another.analyzerSettings;
    	this.positions = another.positions;
        this.expiry = another.expiry;
    	this.domainRangePriceChangePercentage = another.getDomainRangePriceChangePercentage();
    	this.includeSecondary = another.isIncludeSecondary();
    	this.hedged = another.isHedged();
        this.pricingUnderlying = another.getPricingUnderlying();
        this.scale = another.scale;
        this.strict = another.strict;
    }

    protected SpreadAnalyzerState(
            final Instrument2 underlying,
    		final List<BasicPositionIf> positions,
    		final double domainRangePriceChangePercentage) {
		// Only the underlying is guarded here; subclasses set and guard the other instruments
		// through the setters.
		this.underlying = com.ib.chart.spreadanalyzer.ExecutionGuard.guard(underlying, this);
        this.positions = positions;
        this.domainRangePriceChangePercentage = domainRangePriceChangePercentage;
    }

    @Override
	public int hashCode() {
        // Covers only underlying, positions and the expiry's YYYYMMDD text, a subset of what
        // equals compares.
        Object[] values = new Object[3];
		values[0] = underlying;
		values[1] = positions;
		values[2] = this.expiry == null ? null : this.expiry.toYYYYMMDD();
		return Log.hashAll(values);
	}
    
    @Override
	public boolean equals(Object object) {
    	return object instanceof SpreadAnalyzerState && isEquivalentTo((SpreadAnalyzerState) object);
	}
    
    private boolean isEquivalentTo(final SpreadAnalyzerState another) {
    	// Hedge and pricing underlyings, analyzer settings, price changes and position limit play
    	// no part; the aggregation underlying is compared by identity and the doubles with exact
    	// ==.
    	return another != null
    			&& CollectionUtils.areEqual(Instrument2.class, this.underlying, another.underlying)
    			&& Log.equal(this.positions, another.positions)
    			&& com.ib.chart.spreadanalyzer.ExecutionGuard.sameExpiry(this.expiry, another.expiry)
    			&& getDomainRangePriceChangePercentage() == another.getDomainRangePriceChangePercentage()
    			&& this.includeSecondary == another.includeSecondary
    			&& this.hedged == another.hedged
    			&& this.aggregationUnderlyingEC == another.aggregationUnderlyingEC
    			&& this.strict == another.strict
    			&& this.scale == another.scale;
    }

	@Override
	public String toString() {
        StringBuilder builder = new StringBuilder();
        // Needs a non-null underlying.
        Log.appendField(builder, "ec", this.underlying.shortDescription() + "@" + this.underlying.hashCode());
        Log.appendField(builder, "expiry", this.expiry);
        Log.appendField(builder, "position", this.positions);
        Log.appendField(builder, "domainRangePriceChangePercentage", this.domainRangePriceChangePercentage);
		Log.appendField(builder, "aggregationUnderlyingEC", com.ib.chart.spreadanalyzer.ExecutionGuard.describe((SpreadAnalyzerContent) null, this.aggregationUnderlyingEC));
        return builder.toString();
	}
	
	/**
	 * Package-level read of the raw hedge field, used by GraphGroup's copy constructor.
	 */
	static Instrument2 getHedgeUnderlyingOf(SpreadAnalyzerState spreadAnalyzerState) {
		return spreadAnalyzerState.hedgeUnderlying;
	}

    public static void setFlagStrings(String[] flagStrings) {
        SpreadAnalyzerState.flagStrings = flagStrings;
    }

    public static String[] getFlagStrings() {
        return flagStrings;
    }
}
