package elrelin;

import java.awt.Container;

import javax.swing.SwingUtilities;

/**
 * Runs after a layout of a {@link SecDefListScrollPane}: lays its filter panel out again for the
 * pane's new size and lets the next layout queue this task again.
 */
final class ResetLayoutTask implements Runnable {
    final SecDefListScrollPane pane;

    ResetLayoutTask(SecDefListScrollPane pane) {
        this.pane = pane;
    }

    @Override
    public void run() {
        SecDefListScrollPane.layoutDone(pane);
        Container filterPanel = SwingUtilities.getAncestorOfClass(FilterPanel.class, pane);
        if (filterPanel != null) {
            filterPanel.revalidate();
        }
    }
}
