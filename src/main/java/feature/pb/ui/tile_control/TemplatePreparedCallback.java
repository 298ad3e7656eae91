package feature.pb.ui.tile_control;

import feature.pb.data.BacktestingToolTemplate;
import feature.pb.data.TemplateState;

import jutils.async.Callback;

/** Runs the task once the template is prepared, while it is still the tile's template. */
class TemplatePreparedCallback implements Callback<BacktestingToolTemplate> {
    private final BacktestingToolTile tile;
    private final TemplateState state;
    private final Runnable task;
    private final BacktestingToolTemplate template;
    TemplatePreparedCallback(BacktestingToolTile tile, TemplateState state, Runnable task, BacktestingToolTemplate template) {
        this.tile = tile;
        this.state = state;
        this.task = task;
        this.template = template;
    }

    @Override
    public void execute(BacktestingToolTemplate value) {
        if (tile.getTemplate() == state && value == template) {
            task.run();
        }
    }
}
