package feature.company.fundamentals.ui;

import java.awt.Component;
import java.awt.Font;

import javax.swing.JPanel;

import jutils.ListenerRegistry;

/**
 * The company news feed of the fundamentals window; its texts follow the fundamentals font.
 */
class NewsFeedView extends JPanel {

    /** Gives the view and each of its parts the font, then lays it out again. */
    static void applyFont(final NewsFeedView view, final Font font) {
        view.setFont(font);
        for (final Component component : view.getComponents()) {
            component.setFont(font);
        }
        ListenerRegistry.refresh(view);
    }
}
