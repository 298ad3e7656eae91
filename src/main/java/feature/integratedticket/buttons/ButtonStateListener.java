/*
 * Reacts to change events from one of the ticket's side button panels. While the shared guard
 * array from RelayoutButtonsPanel is set, it switches off the display flag for that panel's side,
 * fires the configuration's notifier and repaints the ticket window. Otherwise it only repaints.
 */
package feature.integratedticket.buttons;

import feature.integratedticket.config.IntegratedTicketConfig;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import trader.common.tag.TagType;

class ButtonStateListener implements ChangeListener {
    final TicketButtonsPanel   panel;

    ButtonStateListener(TicketButtonsPanel panel) {
        this.panel = panel;
    }

    @Override
    public void stateChanged(ChangeEvent e) {
        int[] guard = RelayoutButtonsPanel.getGuard();
        // isPanelHidden returns the panel's updating flag, which updateVisibility sets while it
        // works, so events raised during that pass are dropped.
        if (guard != null && TicketButtonsPanel.isPanelHidden(panel)) {
            return;
        }
        IntegratedTicketConfig config = (IntegratedTicketConfig) TicketButtonsPanel.configOf(panel);
        if (guard != null) {
            // a change in the panel hides the side it belongs to
            if (TicketButtonsPanel.tagOf(panel) == TagType.LEFT_BUTTONS) {
                config.setShowLeftButtons(false);
                config.getNotifier().fireChanged();
                TicketButtonsPanel.ticketOf(panel).repaint();
                return;
            }
            config.setShowRightButtons(false);
            config.getNotifier().fireChanged();
        }
        TicketButtonsPanel.ticketOf(this.panel).repaint();
    }
}
