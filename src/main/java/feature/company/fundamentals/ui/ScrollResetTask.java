/*
 * Scrolls a scroll pane back to its top-left corner by setting both scroll bar models to their
 * minimum, and repaints the view when either bar had moved. Because it changes Swing models, it
 * should run on the event dispatch thread.
 */
package feature.company.fundamentals.ui;

import java.awt.Component;

import javax.swing.BoundedRangeModel;
import javax.swing.JScrollPane;

final class ScrollResetTask implements Runnable {
    final JScrollPane scrollPane;
    final Component view;

    ScrollResetTask(final JScrollPane scrollPane, final Component view) {
        this.scrollPane = scrollPane;
        this.view = view;
    }

    @Override
    public void run() {
        final BoundedRangeModel verticalScrollBarModel = this.scrollPane.getVerticalScrollBar().getModel();
        final boolean notCompatMode = HtmlTable.isNotCompatMode();
        // outside compatibility mode the raw scroll values decide whether to repaint
        int verticalMoved = verticalScrollBarModel.getValue();
        if (!notCompatMode) {
            // In compatibility mode each position becomes 1 if the bar was away from its minimum
            // and 0 otherwise, so OR-ing the two is non-zero when either moved; a vertical value
            // of 120 with minimum 0 gives 1.
            verticalMoved = verticalMoved != verticalScrollBarModel.getMinimum() ? 1 : 0;
        }
        // The old value is read before this reset; reading it afterwards would always see the
        // minimum.
        verticalScrollBarModel.setValue(verticalScrollBarModel.getMinimum());
        final BoundedRangeModel horizontalScrollBarModel = this.scrollPane.getHorizontalScrollBar().getModel();
        int horizontalMoved = horizontalScrollBarModel.getValue();
        if (!notCompatMode) {
            horizontalMoved = horizontalMoved != horizontalScrollBarModel.getMinimum() ? 1 : 0;
        }
        final int moved = verticalMoved | horizontalMoved;
        // The horizontal value is likewise read before the bar is reset.
        horizontalScrollBarModel.setValue(horizontalScrollBarModel.getMinimum());
        if (moved != 0) {
            this.view.repaint();
        }
    }
}
