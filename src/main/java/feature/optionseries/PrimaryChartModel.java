package feature.optionseries;

import feature.volatilitylab.volatilitycharttool.VolatilityChartModel;

import java.util.Map;

import jalrotor.models.Callback;

import jclient.Instrument2;

import solleza.data.ExpiryValue;

/**
 * The primary volatility chart of an option series; its subscriptions own it.
 */
class PrimaryChartModel extends VolatilityChartModel {
    final OptionSeriesSubscriptions owner;

    PrimaryChartModel(OptionSeriesSubscriptions owner, String displayName, Instrument2 underlying, Map<String, ? extends Callback<ExpiryValue>> headlineGetter) {
        super(displayName, underlying, headlineGetter);
        this.owner = owner;
    }
}
