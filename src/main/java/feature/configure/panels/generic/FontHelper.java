package feature.configure.panels.generic;

import feature.font.FontType;

import java.awt.Component;
import java.awt.Container;
import java.awt.Font;

import javax.swing.JComponent;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;
import javax.swing.border.TitledBorder;

/**
 * Applies a managed font to configuration panels: to a whole component tree, or to the titles of
 * a component's border.
 */
public class FontHelper {

    /** The font type of the configuration pages. */
    public static final FontType fontType = FontType.CONFIGURATION;

    private FontHelper() {
    }

    /**
     * Sets the font on the component and every component under it; a {@link FontUpdateListener}
     * is told afterwards so it can refresh what it draws itself. A null font changes nothing.
     */
    public static void applyFont(Font font, Component component) {
        if (font == null || component == null) {
            return;
        }
        component.setFont(font);
        applyFont(component, font);
        if (component instanceof Container) {
            for (Component child : ((Container) component).getComponents()) {
                applyFont(font, child);
            }
        }
        if (component instanceof FontUpdateListener) {
            ((FontUpdateListener) component).onFontUpdate();
        }
    }

    /**
     * Sets the font of the titles in the component's border (nested compound borders included).
     */
    public static void applyFont(Component component, Font font) {
        if (font != null && component instanceof JComponent) {
            applyBorderFont(((JComponent) component).getBorder(), font);
        }
    }

    private static void applyBorderFont(Border border, Font font) {
        if (border instanceof TitledBorder) {
            ((TitledBorder) border).setTitleFont(font);
            applyBorderFont(((TitledBorder) border).getBorder(), font);
        } else if (border instanceof CompoundBorder) {
            applyBorderFont(((CompoundBorder) border).getOutsideBorder(), font);
            applyBorderFont(((CompoundBorder) border).getInsideBorder(), font);
        }
    }
}
