package feature.lineup;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Font;

import javax.swing.JPanel;

/**
 * The header of the lineup window, above its grid: it takes the lineup font and style, and is
 * emptied when the welcome clears the window.
 */
@SuppressWarnings("serial")
final class WindowContent extends JPanel {

    WindowContent() {
        super(new BorderLayout());
        LineupStyler.style(this);
    }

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

    void clear() {
        removeAll();
        revalidate();
        repaint();
    }

    void destroy() {
        removeAll();
    }

    int getPreferredHeight() {
        return getPreferredSize().height;
    }
}
