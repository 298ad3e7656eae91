package feature.configure.data_holders.layout;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * A double click adds the clicked scan to the applicable items, or removes the clicked applicable
 * item.
 */
class ListMouseHandler extends MouseAdapter {
    final SimilarProductsPanel panel;

    ListMouseHandler(SimilarProductsPanel panel) {
        this.panel = panel;
    }

    @Override
    public void mouseClicked(MouseEvent e) {
        if (e.getClickCount() != 2) {
            return;
        }
        if (e.getSource() == panel.applicableList) {
            panel.onRemove();
        } else {
            panel.onAdd();
        }
    }
}
