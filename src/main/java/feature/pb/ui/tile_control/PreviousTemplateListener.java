package feature.pb.ui.tile_control;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** The previous button: selects the previous template. */
class PreviousTemplateListener implements ActionListener {
    private final BacktestingToolTile tile;

    PreviousTemplateListener(BacktestingToolTile tile) {
        this.tile = tile;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        tile.templateManager.previous();
    }
}
