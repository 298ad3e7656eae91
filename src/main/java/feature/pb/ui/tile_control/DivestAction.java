package feature.pb.ui.tile_control;

import java.awt.event.ActionEvent;

import trader.action.TraderAction;

/** The divest button: runs the current template with the synced account's portfolio. */
class DivestAction extends TraderAction {
    private static final long serialVersionUID = 1L;

    private final transient BacktestingToolTile tile;

    DivestAction(BacktestingToolTile tile, String name) {
        super(name);
        this.tile = tile;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        tile.runWithPortfolio(tile.getTemplate());
    }
}
