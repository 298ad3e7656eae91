package feature.pb.ui.tile_control;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** The panel host's secondary button: closes the order sidecars and opens a blank library. */
class PanelSecondaryAction extends AbstractAction {
    private static final long serialVersionUID = 1L;

    private final transient BacktestingToolTile tile;

    PanelSecondaryAction(BacktestingToolTile tile) {
        super("Reset");
        this.tile = tile;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        tile.resetSidecars();
    }
}
