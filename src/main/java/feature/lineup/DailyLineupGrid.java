package feature.lineup;

import jclient.Instrument2;

import veldaren.wintab.WintabColorSchemaStyle;
import veldaren.wintab.grid.GridContainer;

/**
 * The view of the lineup's grid: its cells, shown in the lineup window once one is set.
 */
final class DailyLineupGrid extends GridContainer {

    DailyLineupGrid(DailyLineupPanel panel, WintabColorSchemaStyle style) {
        super(panel, style);
    }

    /** The lineup follows no contract of its own; its cells open theirs. */
    @Override
    public void openContract(Instrument2 instrument) {
    }
}
