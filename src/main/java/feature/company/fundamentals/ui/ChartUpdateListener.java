package feature.company.fundamentals.ui;

import veldaren.html.HtmlPane;

import trader.common.chart.ChartListener;

class ChartUpdateListener implements ChartListener {

    ChartUpdateListener(final FundamentalsChartPanel _contract) {
        contract = _contract;
    }

    @Override
    public void onChartUpdated() {
	// Chart updates rebuild the pane only in the SNAPSHOT context. A null pane from createPane
	// leaves the chart as it was.
	if (FundamentalsChartPanel.context(contract) != FundamentalsChartView$ChartContext.SNAPSHOT) {
	    return;
	}
	final HtmlPane pane = FundamentalsChartPanel.createPane(contract, false);
	if (null != pane) {
	    FundamentalsChartPanel.showPane(contract, FundamentalsChartPanel.chart(contract), pane);
	}
    }

    final FundamentalsChartPanel contract;
}
