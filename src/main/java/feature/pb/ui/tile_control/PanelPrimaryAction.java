package feature.pb.ui.tile_control;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** The panel host's primary button: opens the current template. */
class PanelPrimaryAction extends AbstractAction {
    private static final long serialVersionUID = 1L;

    private final transient BacktestingToolTile tile;

    PanelPrimaryAction(BacktestingToolTile tile) {
        super("Open");
        this.tile = tile;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        tile.openCurrentTemplate();
    }
}
