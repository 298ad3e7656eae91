package feature.livetv;

import java.awt.Rectangle;

import javax.swing.JComponent;
import javax.swing.Timer;

import scanner.sidecar.vehicle.fields.selector.ViewTask;

/**
 * Moves the frame of a layered panel to the place where it fits the panel, in the given number of
 * steps a given number of milliseconds apart, then lays the panel out again.
 */
class FieldSelector implements ViewTask {
    private final JComponent view;
    private final LayeredPanel panel;
    private final int steps;
    private final LayerFrame frame;
    private final Timer timer;
    private int step;

    FieldSelector(JComponent view, LayeredPanel panel, int steps, int delay, LayerFrame frame) {
        this.view = view;
        this.panel = panel;
        this.steps = steps;
        this.frame = frame;
        this.timer = new Timer(delay, e -> step());
    }

    @Override
    public void start() {
        step = 0;
        timer.restart();
    }

    private void step() {
        step++;
        Rectangle from = frame.getBounds();
        Rectangle to = LiveTVLayout.fit(frame.getBaseSize(), new Rectangle(0, 0, view.getWidth(), view.getHeight()));
        int left = steps - step + 1;
        frame.setBounds(from.x + (to.x - from.x) / left, from.y + (to.y - from.y) / left,
                from.width + (to.width - from.width) / left, from.height + (to.height - from.height) / left);
        if (step >= steps) {
            timer.stop();
            LayeredPanel.getRunning(panel).set(false);
            LayeredPanel.doRelayout(panel);
        }
    }

    @Override
    public void dispose() {
        timer.stop();
    }
}
