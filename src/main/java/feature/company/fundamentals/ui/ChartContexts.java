package feature.company.fundamentals.ui;

/**
 * Gives FundamentalsChartView the member name ChartContext that the chart context uses for the
 * places of FundamentalsChartView$ChartContext (a nested type of that name would clash with it).
 */
interface ChartContexts {

    interface ChartContext {
        ChartContext SNAPSHOT = FundamentalsChartView$ChartContext.SNAPSHOT;
        ChartContext WINDOW = FundamentalsChartView$ChartContext.WINDOW;
    }
}
