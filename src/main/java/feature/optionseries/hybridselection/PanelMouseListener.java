/*
 * Gives a HybridSelectionPanel hover colors: theme colors on mouse enter and default colors on
 * exit. On a press it first asks for focus in the window and then calls onClicked, so clicking
 * also moves keyboard focus to the panel.
 */
package feature.optionseries.hybridselection;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class PanelMouseListener
                        extends MouseAdapter {
    final HybridSelectionPanel panel;

    PanelMouseListener(HybridSelectionPanel panel) {
        this.panel = panel;
    }

    @Override
    public void mouseEntered(MouseEvent event) {
        HybridSelectionPanel.refreshThemeColors(panel);
    }

    @Override
    public void mouseExited(MouseEvent event) {
        HybridSelectionPanel.refreshDefaultColors(panel);
    }

    @Override
    public void mousePressed(MouseEvent event) {
        panel.requestFocusInWindow();
        panel.onClicked();
    }
}
