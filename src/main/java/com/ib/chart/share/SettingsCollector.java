package com.ib.chart.share;

import java.util.List;

import belvalio.chart.TwsChartSettings;

import cybezo.settings.ShareableCharts;

/** Collects the settings of the open charts. */
class SettingsCollector implements ShareableCharts.Visitor {

    private final List<TwsChartSettings> result;

    SettingsCollector(List<TwsChartSettings> result) {
        this.result = result;
    }

    @Override
    public void visit(TwsChartSettings settings) {
        result.add(settings);
    }
}
