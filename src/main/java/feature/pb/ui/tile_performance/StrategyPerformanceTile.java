/*
 * A performance tile whose title is the STRATEGY_PERFORMANCE tag text. Its content is a
 * PerformancePanel built with the tile itself, which the panel passes on to its event handler.
 */
package feature.pb.ui.tile_performance;

import feature.desktop.tiles.TilePanel;
import feature.pb.ui.ControlTileBase;

import trader.common.tag.TagType;

/**
 * {@link TilePanel} container for {@link PerformancePanel}. 
 * Performance specific tile.
 */
public class StrategyPerformanceTile extends ControlTileBase
{
    public StrategyPerformanceTile(StrategyPerformanceContent ct)
    {
        super(ct);
    }

    @Override
    public String getTitleText()
    {
        return TagType.STRATEGY_PERFORMANCE.getText();
    }

    @Override
    protected TilePanel createTilePanel()
    {
        return new PerformancePanel(this);
    }
}
