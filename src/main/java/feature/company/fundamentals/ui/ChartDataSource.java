/*
 * Supplies the instrument a fundamentals chart panel currently shows, reading it through the
 * panel's model data on every call rather than holding a copy.
 */
package feature.company.fundamentals.ui;

import jclient.Instrument2;

import trader.common.InstrumentSource;

class ChartDataSource implements InstrumentSource {

    ChartDataSource(final FundamentalsChartPanel _panel) {
        panel = _panel;
    }

    @Override
    public Instrument2 instrument() {
        return FundamentalsChartPanel.model(panel).data().instrument();
    }

    final FundamentalsChartPanel panel;
}
