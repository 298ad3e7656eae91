package feature.lineup;

import java.awt.Component;
import java.awt.Container;

import javax.swing.UIManager;

/**
 * Draws the lineup window's parts in the dark lineup style: THEME is the prefix of the UIManager
 * keys of its title bar and toolbar.
 */
final class LineupStyler {
    static final String THEME = "DailyLineup.";

    static {
        UIManager.put(THEME + "RootPane.titleBackground", LineupColors.BACKGROUND);
        UIManager.put(THEME + "RootPane.titleForeground", LineupColors.FOREGROUND);
        UIManager.put(THEME + "ToolbarPanel.background", LineupColors.BACKGROUND);
        UIManager.put(THEME + "ToolbarPanel.foreground", LineupColors.FOREGROUND);
    }

    private LineupStyler() {
    }

    /** Colours the component and everything it holds; a null component is left alone. */
    static void style(Component component) {
        if (component == null)
            return;
        component.setBackground(LineupColors.BACKGROUND);
        component.setForeground(LineupColors.FOREGROUND);
        if (component instanceof Container) {
            for (Component child : ((Container) component).getComponents())
                style(child);
        }
    }
}
