package feature.optionseries;

import feature.volatilitylab.volatilitycharttool.VolatilityChartModel;

import java.util.Map;

import jalrotor.models.Callback;

import jclient.Instrument2;

import solleza.data.ExpiryValue;

/**
 * The secondary volatility chart of an option series; its subscriptions own it.
 */
class SecondaryChartModel extends VolatilityChartModel {
    final OptionSeriesSubscriptions owner;

    SecondaryChartModel(OptionSeriesSubscriptions owner, String displayName, Instrument2 underlying, Map<String, ? extends Callback<ExpiryValue>> headlineGetter) {
        super(displayName, underlying, headlineGetter);
        this.owner = owner;
    }
}
