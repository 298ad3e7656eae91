/*
 * Pairs a primary and a secondary volatility chart model, both built from the same display name,
 * underlying and headline getters. Subscribe, desubscribe and destroy go to both models, primary
 * first, and readiness depends on the primary chart's quote alone.
 */
package feature.optionseries;

import feature.volatilitylab.volatilitycharttool.VolatilityChartModel;

import solleza.data.ExpiryValue;

import java.util.Map;

import jalrotor.models.Callback;

import jclient.Instrument2;
import jclient.OptionQuote;

public class OptionSeriesSubscriptions {
    private final VolatilityChartModel primaryChart;
    private final VolatilityChartModel secondaryChart;

    public OptionSeriesSubscriptions(final String displayName, final Instrument2 underlying, Map<String, ? extends Callback<ExpiryValue>> headlineGetter) {
        primaryChart = new PrimaryChartModel(this, displayName, underlying, headlineGetter);
        secondaryChart = new SecondaryChartModel(this, displayName, underlying, headlineGetter);
    }

    public boolean isReady() {
        OptionQuote quote = primaryChart.getQuote();
        boolean ready = quote.hasData();
        // Ready when no quote data has arrived yet, or when data has arrived and is complete. Data
        // that is present but incomplete is the only case that is not ready.
        ready = ready ? quote.isComplete() : true;
        return ready;
    }

    public void subscribeCharts() {
        primaryChart.subscribe();
        secondaryChart.subscribe();
    }

    public void desubscribeCharts() {
        primaryChart.desubscribe();
        secondaryChart.desubscribe();
    }

    public void destroyCharts() {
        primaryChart.destroy();
        secondaryChart.destroy();
    }
}
