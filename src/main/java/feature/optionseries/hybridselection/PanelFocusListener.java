/*
 * Switches a HybridSelectionPanel to its theme colors when it gains keyboard focus, and back to
 * its default colors when focus leaves. PanelMouseListener makes the same two calls on mouse enter
 * and exit, so whichever event came last decides the colors.
 */
package feature.optionseries.hybridselection;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

class PanelFocusListener
                        implements
                           FocusListener {
    final HybridSelectionPanel panel;

    PanelFocusListener(HybridSelectionPanel panel) {
        this.panel = panel;
    }

    /**
     * @see java.awt.event.FocusListener#focusLost(java.awt.event.FocusEvent)
     */
    @Override
    public void focusLost(FocusEvent e) {
        HybridSelectionPanel.refreshDefaultColors(panel);
    }

    /**
     * @see java.awt.event.FocusListener#focusGained(java.awt.event.FocusEvent)
     */
    @Override
    public void focusGained(FocusEvent e) {
        HybridSelectionPanel.refreshThemeColors(panel);
    }
}
