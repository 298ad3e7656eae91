package feature.pb.ui.tile_control;

import feature.font.FontType;
import feature.pb.ui.StrategyPanel;

/**
 * The strategy panel of the tile: a click on it opens the tile's current template.
 */
class TileStrategyPanel extends StrategyPanel {
    private static final long serialVersionUID = 1L;

    TileStrategyPanel(final BacktestingToolTile tile, FontType fontType) {
        super(fontType);
        addMouseListener(new java.awt.event.MouseAdapter() {
            @Override
            public void mouseClicked(java.awt.event.MouseEvent e) {
                if (!tile.getTemplate().isEmpty()) {
                    tile.openCurrentTemplate();
                }
            }
        });
    }
}
