package feature.pb.ui.tile_control;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** The next button: selects the next template. */
class NextTemplateListener implements ActionListener {
    private final BacktestingToolTile tile;

    NextTemplateListener(BacktestingToolTile tile) {
        this.tile = tile;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        tile.templateManager.next();
    }
}
