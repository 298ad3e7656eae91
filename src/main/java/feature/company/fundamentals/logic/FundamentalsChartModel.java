package feature.company.fundamentals.logic;

import cybezo.historical.chart.HistoricalChartModel;

/**
 * The price history chart of the company that the fundamentals window shows.
 */
public class FundamentalsChartModel extends HistoricalChartModel {

    private final CompanyData data;

    public FundamentalsChartModel(CompanyData data) {
        this.data = data;
    }

    /** The company's fundamentals, whose instrument the chart shows. */
    public CompanyData getCompanyData() {
        return data;
    }
}
