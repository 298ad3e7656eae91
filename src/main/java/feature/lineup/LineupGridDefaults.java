package feature.lineup;

import veldaren.wintab.grid.ExportablePosition;
import veldaren.wintab.grid.GridSettings;
import veldaren.wintab.grid.IWintabGridCellConfiguration;

import jutils.ArString;

import feature.lineup.thumbmkt.ThumbnailMarketFactory;

/**
 * The default grid of the daily lineup: two columns of thumbnail markets (a small chart over a
 * compact watchlist), the world's markets split left and right. Saved settings of another id are
 * replaced by these.
 */
final class LineupGridDefaults {
    static final int ID = 31;

    static final int FIRST_COLUMN = 0;
    static final int SECOND_COLUMN = 1;

    static final IWintabGridCellConfiguration FIRST_COLUMN_SETTING = thumbnailMarket("WorldMarketsLeft", "IDX,EUR.USD,GBP.USD");
    static final IWintabGridCellConfiguration SECOND_COLUMN_SETTING = thumbnailMarket("WorldMarketsRight", "ACME,BOLT,CRUX");

    private LineupGridDefaults() {
    }

    private static IWintabGridCellConfiguration thumbnailMarket(String name, String symbols) {
        return new IWintabGridCellConfiguration(ThumbnailMarketFactory.NAME, name, new ArString(symbols), null, null, null);
    }

    static GridSettings create() {
        return new GridSettings(ID, new ExportablePosition(new ExportablePosition.Layout(FIRST_COLUMN_SETTING, SECOND_COLUMN_SETTING)));
    }

    /** Puts the default cells into the settings' columns: all of them when forced, else only into empty columns. */
    static void apply(GridSettings settings, boolean force) {
        applyColumn(settings, force, FIRST_COLUMN, FIRST_COLUMN_SETTING);
        applyColumn(settings, force, SECOND_COLUMN, SECOND_COLUMN_SETTING);
    }

    /** Puts the cell into one column of the settings: always when forced, else only where the column is empty. */
    static void applyColumn(GridSettings settings, boolean force, int column, IWintabGridCellConfiguration cell) {
        if (force || settings.getColumnModel().getCell(column) == null)
            settings.getColumnModel().setCell(column, cell);
    }
}
