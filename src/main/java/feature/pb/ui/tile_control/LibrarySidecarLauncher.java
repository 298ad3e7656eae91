package feature.pb.ui.tile_control;

import feature.pb.data.BacktestingToolTemplate;
import feature.pb.ui.sidecar.BacktestingSidecar;
import feature.pb.ui.sidecar.BacktestingSidecarModel;

import javax.swing.JFrame;

import veldaren.sidecar.SidecarHolder;
import veldaren.sidecar.SidecarType;

/**
 * Opens the template library sidecar beside the main frame, on the template to edit (none for a
 * blank launch), and registers its window with the tile under its kind.
 */
class LibrarySidecarLauncher {
    private final StrategyControlTile tile;
    private final BacktestingToolTemplate template;

    LibrarySidecarLauncher(StrategyControlTile tile, BacktestingToolTemplate template) {
        this.tile = tile;
        this.template = template;
    }

    void launch(SidecarType type, JFrame frame, StrategyControlTile owner) {
        BacktestingSidecar sidecar = template == null
                ? new BacktestingSidecar(frame, new BacktestingSidecarModel(owner))
                : new BacktestingSidecar(frame, new BacktestingSidecarModel(owner), template);
        SidecarHolder holder = owner.getSidecarHolder(type);
        if (holder == null) {
            holder = new SidecarHolder(type);
        }
        holder.setWindow(sidecar);
        owner.setSidecarHolder(holder);
    }

    StrategyControlTile getTile() {
        return tile;
    }
}
