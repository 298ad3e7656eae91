package feature.optionseries;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.TableColumnModelEvent;
import javax.swing.event.TableColumnModelListener;

/**
 * Marks the panel's config as changed when the columns of its table are added, removed or
 * moved, so the layout is stored.
 */
class ColumnListener implements TableColumnModelListener {
    private final OptionSeriesPanel panel;

    ColumnListener(OptionSeriesPanel panel) {
        this.panel = panel;
    }

    private void changed() {
        panel.getConfig().setModified(true);
    }

    @Override
    public void columnAdded(TableColumnModelEvent e) {
        changed();
    }

    @Override
    public void columnRemoved(TableColumnModelEvent e) {
        changed();
    }

    @Override
    public void columnMoved(TableColumnModelEvent e) {
        // a drag fires a move for each step; only a real change of place counts
        if (e.getFromIndex() != e.getToIndex()) {
            changed();
        }
    }

    @Override
    public void columnMarginChanged(ChangeEvent e) {
        changed();
    }

    @Override
    public void columnSelectionChanged(ListSelectionEvent e) {
        // selecting columns changes no layout
    }
}
