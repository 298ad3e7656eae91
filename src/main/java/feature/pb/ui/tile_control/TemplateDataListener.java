package feature.pb.ui.tile_control;

import feature.pb.data.AccountTemplateData;

import jutils.async.Callback;

/** Shows the tile again when the synced account's templates change. */
class TemplateDataListener implements Callback<AccountTemplateData> {
    private final BacktestingToolTile tile;
    TemplateDataListener(BacktestingToolTile tile) {
        this.tile = tile;
    }

    @Override
    public void execute(AccountTemplateData value) {
        tile.refreshState();
    }
}
