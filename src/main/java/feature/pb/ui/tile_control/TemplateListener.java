package feature.pb.ui.tile_control;

import feature.common.db.ChangeEvent;
import feature.common.db.DbChangeListener;
import feature.pb.data.BacktestingToolTemplate;
import feature.pb.ui.StrategyRuleContent;

/**
 * Tells the tile when the template that its rule content shows changes in a store.
 */
class TemplateListener implements DbChangeListener<BacktestingToolTemplate> {
    private final StrategyControlTile tile;

    TemplateListener(StrategyControlTile tile) {
        this.tile = tile;
    }

    @Override
    public void onChange(ChangeEvent<BacktestingToolTemplate> event) {
        StrategyRuleContent content = tile.getRuleContent();
        BacktestingToolTemplate template = event.getItem();
        if (template != null && content != null && content.getTemplate() == template) {
            tile.onTemplateChanged(template);
        }
    }
}
