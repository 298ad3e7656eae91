package elrelin;

import java.awt.event.ContainerEvent;
import java.awt.event.ContainerListener;

import javax.swing.JComponent;

/**
 * Brings the scroll buttons up to date when filters are added to or removed from the list.
 */
final class ContainerSyncListener implements ContainerListener {
    final SecDefScrollPanel panel;
    final FilterPanel owner;
    final JComponent northButtons;
    final JComponent southButtons;

    ContainerSyncListener(SecDefScrollPanel panel, FilterPanel owner, JComponent northButtons, JComponent southButtons) {
        this.panel = panel;
        this.owner = owner;
        this.northButtons = northButtons;
        this.southButtons = southButtons;
    }

    @Override
    public void componentAdded(ContainerEvent e) {
        ScrollSyncListener.sync(panel, northButtons, southButtons);
    }

    @Override
    public void componentRemoved(ContainerEvent e) {
        ScrollSyncListener.sync(panel, northButtons, southButtons);
    }
}
