package feature.pb.ui.tile_control;

import feature.desktop.tiles.TileContent;
import feature.pb.data.PerformanceDataType;
import feature.pb.ui.StrategyRuleContent;

import jalrotor.def.AccountSpec;

import trader.common.tag.TagType;

/**
 * Content of a strategy control tile: the rule content it shows, the rules and performance type
 * its panels show, the account it is synced with, and the account of a saved backtest.
 */
public class StrategyControlContent extends TileContent {
    private StrategyRuleContent ruleContent;
    private StrategyRuleContent rules;
    private PerformanceDataType performanceDataType = PerformanceDataType.DEFAULT;
    private AccountSpec account;
    private AccountSpec backtestState;

    @Override
    public String getTitle() {
        return TagType.STRATEGY.getText();
    }

    public StrategyRuleContent getRuleContent() {
        return ruleContent;
    }

    public void setRuleContent(StrategyRuleContent ruleContent) {
        this.ruleContent = ruleContent;
    }

    public StrategyRuleContent getRules() {
        return rules;
    }

    public void setRules(StrategyRuleContent rules) {
        this.rules = rules;
    }

    public PerformanceDataType getPerformanceDataType() {
        return performanceDataType;
    }

    public void setPerformanceDataType(PerformanceDataType performanceDataType) {
        this.performanceDataType = performanceDataType;
    }

    public AccountSpec getAccount() {
        return account;
    }

    public void setAccount(AccountSpec account) {
        this.account = account;
    }

    public AccountSpec getBacktestState() {
        return backtestState;
    }

    public void setBacktestState(AccountSpec backtestState) {
        this.backtestState = backtestState;
    }

    /** True when the content holds no rule content. */
    public boolean isEmpty() {
        return StrategyRuleContent.isEmpty(ruleContent);
    }
}
