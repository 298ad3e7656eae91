package feature.pb.ui.tile_control;

import java.awt.event.ActionEvent;

import trader.action.TraderAction;

/** The settings button: opens the current template for editing. */
class SettingsAction extends TraderAction {
    private static final long serialVersionUID = 1L;

    private final transient BacktestingToolTile tile;

    SettingsAction(BacktestingToolTile tile, String name) {
        super(name);
        this.tile = tile;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        tile.openCurrentTemplate();
    }
}
