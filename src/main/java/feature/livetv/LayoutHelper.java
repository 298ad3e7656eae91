package feature.livetv;

import java.util.TimerTask;

import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import jfix.LiveTvStatus;

import jutils.async.NamedTimer;

/**
 * Runs each minute on the watermark's timer: shows the time left until the next free viewing, and
 * stops the timer once that time has come.
 */
class LayoutHelper extends TimerTask {
    final WatermarkPanel panel;

    LayoutHelper(WatermarkPanel panel) {
        this.panel = panel;
    }

    @Override
    public void run() {
        if (!SwingUtilities.isEventDispatchThread()) {
            SwingUtilities.invokeLater(this::update);
            return;
        }
        update();
    }

    private void update() {
        LiveTvStatus status = WatermarkPanel.getTimeSource(panel);
        String text = WatermarkPanel.formatTimeFor(panel, status.getNextFreeTime() - System.currentTimeMillis());
        JLabel label = WatermarkPanel.getWarningLabel(panel);
        if (label != null) {
            label.setText(text);
        }
        // No time left: the label is emptied and the timer has nothing more to count.
        if (text == null) {
            NamedTimer timer = WatermarkPanel.getResumeTimer(panel);
            if (timer != null && !timer.isCancelled()) {
                timer.cancel();
            }
        }
    }
}
