package feature.optionseries;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

/**
 * Keeps the strike in the middle of an option series panel's view there when the panel is
 * resized (the default strike when none is), while the panel scrolls by itself; then runs the
 * follow-up, if any.
 */
class ResizeListener extends ComponentAdapter {
    private final OptionSeriesPanel panel;
    private final Runnable followUp;

    ResizeListener(OptionSeriesPanel panel, Runnable followUp) {
        this.panel = panel;
        this.followUp = followUp;
    }

    @Override
    public void componentResized(ComponentEvent e) {
        if (panel.isAutoScroll() && OptionSeriesPanel.accessChainTable(panel).getRowHeight() > 0) {
            panel.scrollToStrike(panel.getVisibleStrike());
        }
        if (followUp != null) {
            followUp.run();
        }
    }
}
