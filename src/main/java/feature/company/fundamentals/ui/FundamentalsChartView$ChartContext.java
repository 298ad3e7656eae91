package feature.company.fundamentals.ui;

/**
 * Where a fundamentals chart is shown: in the snapshot section, beside its summary, or in a window
 * of its own.
 */
enum FundamentalsChartView$ChartContext implements ChartContexts.ChartContext {
    SNAPSHOT,
    WINDOW
}
