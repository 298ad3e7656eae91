package feature.company.fundamentals.ui;

/**
 * The token that the package hands to the chart context's package constructor (the context of a
 * FundamentalsChartView is made only here).
 */
final class ChartContextAccess {

    static final ChartContextAccess INSTANCE = new ChartContextAccess();

    private ChartContextAccess() {
    }
}
