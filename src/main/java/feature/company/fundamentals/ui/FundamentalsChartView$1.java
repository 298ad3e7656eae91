package feature.company.fundamentals.ui;

import cybezo.financials.CompanyFinancialsEntryType;

/**
 * The case number of each financial summary figure, by its ordinal, that the chart's formatting
 * compares: 1 the stock price (a thin grey line, no statement format), 2 the revenue (large
 * amounts), 3 the EPS and 4 the dividend (per-share amounts; a dividend may need four decimals).
 */
final class FundamentalsChartView$1 {

    static final int[] $SwitchMap$cybezo$financials$CompanyFinancialsEntryType = new int[CompanyFinancialsEntryType.values().length];

    static {
        $SwitchMap$cybezo$financials$CompanyFinancialsEntryType[CompanyFinancialsEntryType.STOCK_PRICE.ordinal()] = 1;
        $SwitchMap$cybezo$financials$CompanyFinancialsEntryType[CompanyFinancialsEntryType.REVENUE.ordinal()] = 2;
        $SwitchMap$cybezo$financials$CompanyFinancialsEntryType[CompanyFinancialsEntryType.EPS.ordinal()] = 3;
        $SwitchMap$cybezo$financials$CompanyFinancialsEntryType[CompanyFinancialsEntryType.DIVIDEND.ordinal()] = 4;
    }

    private FundamentalsChartView$1() {
    }
}
