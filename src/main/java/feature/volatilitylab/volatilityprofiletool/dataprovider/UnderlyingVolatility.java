/*
 * Pairs a historical and an implied volatility model for one underlying inside
 * CompositeVolatilityProvider, with its display colour and profile label. getState reloads both
 * models and must run before getVolatility, which divides the historical value by the implied one
 * for a given day count.
 */
package feature.volatilitylab.volatilityprofiletool.dataprovider;

import feature.volatilitylab.base.MarketDataCounter.ViewState;

import java.awt.Color;

import jclient.Instrument2;

import jutils.Log;

import twslaunch.trader.common.AccountSearchListener;

class UnderlyingVolatility implements AccountSearchListener {

    private final VolatilityModel histVol;
    private final VolatilityModel impVol;
    private Color color;
    private final String label;
    private final Instrument2 underlying;
    final CompositeVolatilityProvider owner;

    Instrument2 getUnderlying() {
        return underlying;
    }

    void setColor(final Color color) {
        this.color = color;
    }

    public UnderlyingVolatility(final CompositeVolatilityProvider owner1,
            final Instrument2 underlying, final Color color, final String label) {
        owner = owner1;
        this.underlying = underlying;
        this.label = label;
        this.color = color;
        histVol = new HistVolDataProvider(underlying);
        // The label serves as the profile name, so a null label makes the implied model use the
        // general expiries.
        impVol = new ImpVolDataProvider(CompositeVolatilityProvider.getTool(owner1), underlying, label);
    }

    public ViewState getState() {
        final ViewState state = histVol.loadData();
        // The implied model is loaded only when the historical one reports DataLoaded. Otherwise
        // the historical state is returned.
        return state == ViewState.DataLoaded ? impVol.loadData() : state;
    }

    // Ratio of historical to implied volatility; Double.MAX_VALUE when either is invalid
    public double getVolatility(final int days) {
        final double histValue = histVol.volatilityAt(days);
        final double impValue = impVol.volatilityAt(days);
        // Example: historical 0.25 and implied 0.20 at the same day count give 1.25.
        if (!Log.isValid(histValue)) {
            return Double.MAX_VALUE;
        }
        if (Log.isValid(impValue)) {
            return histValue / impValue;
        }
        return Double.MAX_VALUE;
    }

    @Override
    public void destroy() {
        histVol.destroy();
        impVol.destroy();
    }

    static String getLabel(final UnderlyingVolatility volatilityProvider) {
        return volatilityProvider.label;
    }

    static Color getColor(final UnderlyingVolatility volatilityProvider) {
        return volatilityProvider.color;
    }

}
