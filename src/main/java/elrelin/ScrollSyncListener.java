package elrelin;

import javax.swing.BoundedRangeModel;
import javax.swing.JComponent;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Shows the scroll buttons above and below the filter list only while the list can scroll that
 * way.
 */
final class ScrollSyncListener implements ChangeListener {
    final SecDefScrollPanel panel;
    final FilterPanel owner;
    final JComponent northButtons;
    final JComponent southButtons;

    ScrollSyncListener(SecDefScrollPanel panel, FilterPanel owner, JComponent northButtons, JComponent southButtons) {
        this.panel = panel;
        this.owner = owner;
        this.northButtons = northButtons;
        this.southButtons = southButtons;
    }

    @Override
    public void stateChanged(ChangeEvent e) {
        sync(panel, northButtons, southButtons);
    }

    /** The north buttons show while the list is scrolled down, the south ones while more is below. */
    static void sync(SecDefScrollPanel panel, JComponent northButtons, JComponent southButtons) {
        BoundedRangeModel model = SecDefScrollPanel.scrollPaneOf(panel).getVerticalScrollBar().getModel();
        boolean up = model.getValue() > model.getMinimum();
        boolean down = model.getValue() + model.getExtent() < model.getMaximum();
        if (northButtons.isVisible() != up || southButtons.isVisible() != down) {
            northButtons.setVisible(up);
            southButtons.setVisible(down);
            panel.revalidate();
        }
    }
}
