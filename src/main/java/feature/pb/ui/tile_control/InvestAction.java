package feature.pb.ui.tile_control;

import java.awt.event.ActionEvent;

import trader.action.TraderAction;

/** The invest button: invests into the current template. */
class InvestAction extends TraderAction {
    private static final long serialVersionUID = 1L;

    private final transient BacktestingToolTile tile;

    InvestAction(BacktestingToolTile tile, String name) {
        super(name);
        this.tile = tile;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        tile.investTemplate(tile.getTemplate());
    }
}
