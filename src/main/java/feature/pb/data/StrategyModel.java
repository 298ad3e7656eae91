package feature.pb.data;

import feature.desktop.tiles.model.TileDataModel;
import feature.pb.ui.StrategyRuleContent;

import jalrotor.def.AccountSpec;

/**
 * The data of a strategy backtest tile: the rules it backtests and the account (partition) spec
 * it runs for. Changes go through the tile model's tasks, so they wait until the model is active.
 */
public class StrategyModel extends TileDataModel {
    private final StrategyBacktest owner;
    private volatile StrategyRuleContent content;
    private volatile AccountSpec accountSpec;

    StrategyModel(StrategyBacktest owner, StrategyRuleContent content, AccountSpec accountSpec) {
        super(owner);
        this.owner = owner;
        this.content = content;
        this.accountSpec = accountSpec;
    }

    public StrategyRuleContent getContent() {
        return content;
    }

    /** @return the template of the rules, or null without content */
    public BacktestingToolTemplate getTemplate() {
        return StrategyRuleContent.isEmpty(content) ? null : content.getTemplate();
    }

    public AccountSpec getAccountSpec() {
        return accountSpec;
    }

    /** Backtests the template's rules from now on. */
    public void applyTemplate(BacktestingToolTemplate template) {
        owner.setContent(new StrategyRuleContent(template));
    }

    void setContent(StrategyRuleContent content) {
        this.content = content;
    }

    void setAccountSpec(AccountSpec accountSpec) {
        this.accountSpec = accountSpec;
    }
}
