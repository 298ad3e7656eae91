package feature.pb.ui.tile_control;

import feature.pb.ui.StrategyRuleContent;

/**
 * The tile's rule content, under the strategy name the backtest's header reported.
 */
class RuleContentSetter extends StrategyRuleContent {
    private final String name;

    RuleContentSetter(StrategyControlTile tile, String name) {
        super(tile.getRuleContent() == null ? null : tile.getRuleContent().getTemplate());
        this.name = name;
    }

    String getName() {
        return name;
    }
}
