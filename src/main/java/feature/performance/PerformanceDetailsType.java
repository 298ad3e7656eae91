package feature.performance;

import jclient.Instrument2;

import jutils.ChartLogWriter;

/**
 * The kinds of performance details (the spread analyzer's profit and loss profile) that an
 * order or a chart shows, with the contracts each supports and the debug area it logs to.
 */
public enum PerformanceDetailsType {
    /** The profile of an option or a combo. */
    REGULAR(ChartLogWriter.DebugArea.SPREAD_ANALYZER, false) {
        @Override
        public boolean supportedEC(Instrument2 instrument) {
            return !Instrument2.isNull(instrument) && (instrument.isOption() || instrument.isCombo());
        }
    };

    private final ChartLogWriter.DebugArea debugArea;
    private final boolean trailingColon;

    PerformanceDetailsType(ChartLogWriter.DebugArea debugArea, boolean trailingColon) {
        this.debugArea = debugArea;
        this.trailingColon = trailingColon;
    }

    /** @return true when the type shows the details of the contract */
    public abstract boolean supportedEC(Instrument2 instrument);

    public ChartLogWriter.DebugArea debugArea() {
        return debugArea;
    }

    /** @return true when the chart's axis title always ends with a colon */
    public boolean showTrailingColon() {
        return trailingColon;
    }
}
