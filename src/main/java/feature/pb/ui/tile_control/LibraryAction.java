package feature.pb.ui.tile_control;

import java.awt.event.ActionEvent;

import trader.action.TraderAction;

/** The library button: opens the library and highlights the tile's strategy in it. */
class LibraryAction extends TraderAction {
    private static final long serialVersionUID = 1L;

    private final transient BacktestingToolTile tile;

    LibraryAction(BacktestingToolTile tile, String name) {
        super(name);
        this.tile = tile;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        tile.navigateToStrategies(tile.strategyPanel);
    }
}
