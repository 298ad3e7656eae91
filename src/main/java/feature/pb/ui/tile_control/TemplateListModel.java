package feature.pb.ui.tile_control;

import feature.pb.data.BacktestingToolTemplate;
import feature.pb.data.TemplateState;
import feature.pb.ui.tile_events.TemplateSelectedEvent;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.swing.AbstractListModel;
import javax.swing.event.ListDataListener;

import twslaunch.trader.common.Destroyable;

/**
 * The templates the tile steps through with its previous and next buttons, and the selected one.
 * Stepping selects the template in the tile.
 */
class TemplateListModel extends AbstractListModel<BacktestingToolTemplate> implements Destroyable {
    private static final long serialVersionUID = 1L;

    private final transient BacktestingToolTile tile;
    private final List<BacktestingToolTemplate> templates = new ArrayList<BacktestingToolTemplate>();
    private int selected = -1;

    TemplateListModel(BacktestingToolTile tile, ListDataListener listener) {
        this.tile = tile;
        if (listener != null) {
            addListDataListener(listener);
        }
    }

    @Override
    public int getSize() {
        return templates.size();
    }

    @Override
    public BacktestingToolTemplate getElementAt(int index) {
        return templates.get(index);
    }

    int getSelectedIndex() {
        return selected;
    }

    static void setTemplates(TemplateListModel model, Collection<BacktestingToolTemplate> templates) {
        int old = model.templates.size();
        model.templates.clear();
        if (templates != null) {
            model.templates.addAll(templates);
        }
        model.selected = -1;
        model.fireContentsChanged(model, 0, Math.max(old, model.templates.size()) - 1);
    }

    static void setSelected(TemplateListModel model, TemplateState state) {
        model.selected = state == null || state.isEmpty() ? -1 : model.templates.indexOf(state.getTemplate());
    }

    /** Selects the template after the selected one, the first after the last. */
    void next() {
        step(1);
    }

    /** Selects the template before the selected one, the last before the first. */
    void previous() {
        step(-1);
    }

    private void step(int delta) {
        int size = templates.size();
        if (size == 0) {
            return;
        }
        int index = selected < 0 ? (delta > 0 ? 0 : size - 1) : (selected + delta + size) % size;
        tile.handlePayloadEvent(new TemplateSelectedEvent(tile, new TemplateState(templates.get(index))));
    }

    @Override
    public void destroy() {
        templates.clear();
        selected = -1;
    }
}
