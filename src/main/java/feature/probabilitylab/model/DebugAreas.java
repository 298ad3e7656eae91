package feature.probabilitylab.model;

import feature.probabilitylab.positions.AnalysisSettings;

import jutils.ChartLogWriter;

/**
 * Where the debug lines of an analysis go: the performance portfolio's area for an analysis of
 * that portfolio, the spread analyzer's for the others.
 */
public final class DebugAreas {

    private DebugAreas() {
    }

    public static ChartLogWriter.DebugArea forSettings(AnalysisSettings settings) {
        return settings != null && settings.isPerformancePortfolio() ? ChartLogWriter.DebugArea.PEFORMANCE_PORTFOLIO
                : ChartLogWriter.DebugArea.SPREAD_ANALYZER;
    }
}
