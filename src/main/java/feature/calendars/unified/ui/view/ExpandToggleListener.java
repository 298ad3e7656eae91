/*
 * Toggles an expandable event panel when the mouse is released on its header.
 */
package feature.calendars.unified.ui.view;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class ExpandToggleListener extends MouseAdapter {
    final DayViewPanel view;
    final ExpandableEventPanel panel;

    ExpandToggleListener(ExpandableEventPanel panel, DayViewPanel view) {
        this.panel = panel;
        this.view = view;
    }

    @Override
    public void mouseReleased(MouseEvent e) {
        int defaultOffset = ViewBase.getDefaultOffset();
        boolean expanded = panel.scrollPane.isVisible();
        // With a non-zero offset, a visible scroll pane collapses and a hidden one expands; with
        // offset 0, the current visibility is passed, and setExpanded then ignores the argument.
        if (defaultOffset != 0) {
            expanded = !expanded;
        }
        panel.setExpanded(expanded);
    }
}
