package feature.pb.ui.tile_performance;

import feature.desktop.tiles.TileContent;

import trader.common.tag.TagType;

/**
 * Content of a strategy performance tile.
 */
public class StrategyPerformanceContent extends TileContent {

    @Override
    public String getTitle() {
        return TagType.STRATEGY_PERFORMANCE.getText();
    }
}
