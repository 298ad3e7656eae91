package feature.pb.data;

import feature.desktop.tiles.model.ModelTask;

import jalrotor.def.AccountSpec;

/**
 * Puts a new account spec into the backtest's model; the tile then starts over for it.
 */
class AccountSpecUpdate extends ModelTask {
    private final StrategyBacktest owner;
    private final AccountSpec accountSpec;

    AccountSpecUpdate(StrategyBacktest owner, AccountSpec accountSpec) {
        super(owner.getModel());
        this.owner = owner;
        this.accountSpec = accountSpec;
    }

    @Override
    public void execute() {
        owner.getModel().setAccountSpec(accountSpec);
        owner.fireEvent(BacktestingModelEvent$Type.RESET);
    }
}
