package elrelin;

import javax.swing.JComponent;
import javax.swing.JScrollPane;

/**
 * Lays a filter scroll pane and the components shown over and beside it out again.
 */
final class FilterRelayout implements Runnable {
    final JScrollPane pane;
    final JComponent layer;
    final JComponent actionPanel;

    FilterRelayout(JScrollPane pane, JComponent layer, JComponent actionPanel) {
        this.pane = pane;
        this.layer = layer;
        this.actionPanel = actionPanel;
    }

    @Override
    public void run() {
        pane.revalidate();
        layer.revalidate();
        actionPanel.revalidate();
        pane.repaint();
    }
}
