package veldaren.wintab.grid;

import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

/**
 * The action menu of a cell label: once it closes, the label stops being lit.
 */
class ActionMenuListener implements PopupMenuListener {

    final CellLabelPanel panel;

    ActionMenuListener(CellLabelPanel panel) {
        this.panel = panel;
    }

    @Override
    public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
        CellLabelPanel.setHovered(panel, true);
    }

    @Override
    public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
        CellLabelPanel.setHovered(panel, false);
        CellLabelPanel.hoverEnded(panel);
    }

    @Override
    public void popupMenuCanceled(PopupMenuEvent e) {
        popupMenuWillBecomeInvisible(e);
    }
}
