package feature.pb.ui.tile_events;

import feature.pb.ui.StrategyRuleContent;

/**
 * The rules that the tile backtests.
 */
public class RulesEvent extends TileEvent<StrategyRuleContent> {

    private static final long serialVersionUID = 1L;

    public RulesEvent(Object source, StrategyRuleContent rules) {
        super(source, rules);
    }

    public StrategyRuleContent getRules() {
        return getValue();
    }
}
