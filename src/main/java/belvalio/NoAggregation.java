/*
 * Base for portfolio aggregation options that work on one portfolio without aggregating anything.
 * Portfolio, currency map, value and position queries all go to the PortfolioType that the
 * subclass returns from getPortfolioType. Per-instrument position amounts come from the subclass's
 * getPositionFor.
 */
package belvalio;

import feature.combo.position.ComboPositionAggregation;

import brokerage.PriceUtils;

import jalrotor.PortfolioType;

import jclient.Instrument2;
import jclient.record.KeepAlivePreference;

import jutils.Log;

import trader.common.tag.TagDescription;
import trader.common.tag.TagType;

/**
 * Aggregation strategy corresponding to options that perform no aggregation, but work directly with one portfolio.
 */
abstract class NoAggregation extends PortfolioAggregation
{
    /**
     * @return (PortfolioType) portfolio type whose portfolio this instance works with.
     */
    protected abstract PortfolioType getPortfolioType();

    /**
     * Gets the position object for the specified instrument.
     * 
     * @param instrument whose position to return.
     * @return (PriceUtils) position for the instrument.
     */
    protected abstract PriceUtils getPositionFor(Instrument2 instrument);


    @Override
    public boolean isAggregated()
    {
        return false;
    }

    @Override
    public boolean matchesType(PortfolioType portfolioType)
    {
        // Compared by reference, so only the very same PortfolioType object matches.
        return getPortfolioType() == portfolioType;
    }

    @Override
    public void applyToPortfolio(IPortfolioAction action)
    {
        action.apply(getPortfolioType().portfolio());
    }

    @Override
    public void applyToCurrencyMap(ICurrencyMapAction action)
    {
        action.apply(getPortfolioType().currencyPositionMap());
    }

    @Override
    public double getPortfolioValue(Instrument2 instrument)
    {
        return getAggregatedValue(getPortfolioType().portfolio(), instrument);
    }

    @Override
    public boolean isPositionHeld(int currencyId)
    {
        return getPortfolioType().portfolio().holdsPosition(currencyId);
    }

    @Override
    public double getPositionValue(Instrument2 instrument)
    {
        // Always read with ComboPositionAggregation.NONE, regardless of the aggregation a caller
        // uses elsewhere.
        return getPositionFor(instrument).getAmount(ComboPositionAggregation.NONE);
    }

    @Override
    public String describeKeepAlive(TagDescription tagDescription, Instrument2 instrument, IPortfolioValueAccessor valueAccessor, KeepAlivePreference keepAlivePreference, ComboPositionAggregation comboPositionAggregation)
    {
        final int[] flags = AbstractContent.dusk();
        // With KeepAlivePreference.NONE the result is null. Otherwise, when dusk() yields null,
        // the KEEP_ALIVE label is returned only if two things hold: the accessor finds a value for
        // the instrument in this portfolio, and the keep-alive manager reports the instrument as
        // kept alive. Every other case returns null.
        if (keepAlivePreference != KeepAlivePreference.NONE)
        {
            boolean keepAlive = Log.hasValue(valueAccessor.getValue(getPortfolioType().portfolio(), instrument, comboPositionAggregation));
            if (flags == null)
            {
                if (!keepAlive)
                    return null;
                keepAlive = getApp().getMarketData().getKeepAliveManager().isKeptAlive(instrument, keepAlivePreference);
            }
            if (keepAlive)
                return TagType.KEEP_ALIVE.getLabel();
        }

        return null;
    }

    @Override
    public boolean hasPositionAt(int currencyId) {
        // Unlike isPositionHeld, this only checks that getPosition returns a non-null position for
        // the currency id.
        return getPortfolioType().portfolio().getPosition(currencyId) != null;
    }
}
