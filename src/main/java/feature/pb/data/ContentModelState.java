package feature.pb.data;

import feature.desktop.tiles.model.ModelTask;
import feature.pb.ui.StrategyRuleContent;

/**
 * Puts new rules into the backtest's model; the tile then starts over from them.
 */
class ContentModelState extends ModelTask {
    private final StrategyBacktest owner;
    private final StrategyRuleContent content;

    ContentModelState(StrategyBacktest owner, StrategyRuleContent content) {
        super(owner.getModel());
        this.owner = owner;
        this.content = content;
    }

    @Override
    public void execute() {
        owner.getModel().setContent(content);
        owner.fireEvent(BacktestingModelEvent$Type.RESET);
    }
}
