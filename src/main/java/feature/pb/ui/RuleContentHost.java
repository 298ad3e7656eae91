package feature.pb.ui;

import feature.pb.data.BacktestingToolTemplate;

/**
 * A view (tab) that shows the rules of a strategy; the template database finds the hosts of a
 * template and hands them its changes.
 */
public interface RuleContentHost extends feature.pb.ui.tile_control.StrategyControlContext {

    StrategyRuleContent getRuleContent();

    void setRuleContent(StrategyRuleContent content);

    /** Shows the changed content of the host's template. */
    void applyRuleContent(StrategyRuleContent content);

    /** The host's template changed in the template store. */
    void onTemplateChanged(BacktestingToolTemplate template);

    /** Shows the template as it is now. */
    default void updateTemplate(BacktestingToolTemplate template) {
        applyRuleContent(new StrategyRuleContent(template));
    }
}
