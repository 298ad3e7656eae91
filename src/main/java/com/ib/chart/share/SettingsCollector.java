package com.ib.chart.share;

import java.util.List;

import belvalio.chart.TwsChartSettings;

import cybezo.settings.RefreshCallback;

/** Collects the settings of the open charts. */
class SettingsCollector implements RefreshCallback.Visitor {

    private final List<TwsChartSettings> result;

    SettingsCollector(List<TwsChartSettings> result) {
        this.result = result;
    }

    @Override
    public void visit(TwsChartSettings settings) {
        result.add(settings);
    }
}
