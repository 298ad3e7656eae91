package feature.lineup;

import java.awt.Component;
import java.awt.Container;

import javax.swing.JComponent;

/**
 * Draws the lineup window's parts in the dark lineup style: THEME is the prefix of the UIManager
 * keys of its title bar and toolbar.
 */
final class LineupStyler {
    static final String THEME = "DailyLineup.";

    private LineupStyler() {
    }

    /** Colours the component and everything it holds; a null component is left alone. */
    static void style(Component component) {
        if (component == null)
            return;
        component.setBackground(LineupColors.BACKGROUND);
        component.setForeground(LineupColors.FOREGROUND);
        if (component instanceof JComponent)
            ((JComponent) component).setOpaque(true);
        if (component instanceof Container) {
            for (Component child : ((Container) component).getComponents())
                style(child);
        }
    }
}
