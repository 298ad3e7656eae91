package feature.pb.ui.tile_control;

import feature.activityindicator.ActivityIndicators;

import jalrotor.def.AccountSpec;

/** The synced account is busy while the tile still waits for its portfolio. */
class AccountStatusProvider implements ActivityIndicators {
    private final BacktestingToolTile tile;
    private final AccountSpec account;

    AccountStatusProvider(BacktestingToolTile tile, AccountSpec account) {
        this.tile = tile;
        this.account = account;
    }

    @Override
    public boolean isActive() {
        return tile.account == account && tile.portfolioData == null;
    }
}
