package feature.lineup;

import java.awt.Component;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.Font;

import javax.swing.JPanel;

/**
 * The strip at the south edge of the lineup window: it takes the lineup font and style, and holds
 * the sizer that says while the window's size is being computed (see LineupUtil.placeWindow).
 */
@SuppressWarnings("serial")
final class LineupSouth extends JPanel {

    /** Adjusting while the window's size is computed, not set by the user. */
    static final class Sizer {
        private volatile boolean adjusting;

        void setAdjusting(boolean adjusting) { this.adjusting = adjusting; }

        boolean isAdjusting() { return adjusting; }
    }

    private final Sizer sizer = new Sizer();

    LineupSouth() {
        super(new FlowLayout(FlowLayout.RIGHT, 0, 0));
        LineupStyler.style(this);
    }

    Sizer getSizer() { return sizer; }

    void applyFont(Font font) {
        applyFont(this, font);
        revalidate();
    }

    private static void applyFont(Component c, Font font) {
        c.setFont(font);
        if (c instanceof Container) {
            for (Component child : ((Container) c).getComponents())
                applyFont(child, font);
        }
    }
}
