package feature.configure.panels.generic;

import javax.swing.BorderFactory;
import javax.swing.JComponent;

import trader.common.ComponentFactory;

/**
 * Gives a finished dialog panel the standard margin around its content.
 */
public final class PanelDecorator {

    private PanelDecorator() {
    }

    /**
     * Puts an empty margin border around the panel, unless it already has a border of its own.
     */
    public static void decorate(JComponent panel) {
        if (panel.getBorder() == null) {
            int margin = ComponentFactory.MARGIN;
            panel.setBorder(BorderFactory.createEmptyBorder(margin, margin, margin, margin));
        }
    }
}
