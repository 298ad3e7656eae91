package feature.optionseries;

import feature.optionseries.OptionSeriesHelpers.ColorStrikeScheme;
import feature.optionseries.OptionSeriesHelpers.ColorStrikeStdStep;
import feature.optionseries.trader.OptionSeriesTraderConfig;

import jclient.Position;

import jtable.basic.BranchFlags;
import jtable.basic.TableColumns;

/**
 * The branch of an option series' rows: the panel that shows them, and the strike shading that
 * the series config sets for them.
 */
class SeriesBranch extends BranchFlags<Position> {
    private final OptionSeriesPanel panel;
    private final OptionSeriesTraderConfig config;

    SeriesBranch(OptionSeriesPanel panel, OptionSeriesTraderConfig config, TableColumns columns) {
        super(columns);
        this.panel = panel;
        this.config = config;
    }

    OptionSeriesPanel getPanel() {
        return panel;
    }

    ColorStrikeScheme getColorScheme() {
        return config.getColorStrikeScheme();
    }

    ColorStrikeStdStep getColorSteps() {
        return config.getColorStrikeStdStep();
    }
}
