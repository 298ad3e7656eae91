package feature.configure.panels.generic;

import java.awt.Component;
import java.awt.Font;

/**
 * Gives a component and everything under it a font, as {@link FontHelper#applyFont(Font, Component)} does.
 */
public final class FontUtil {

    private FontUtil() {
    }

    public static void applyFont(Font font, Component component) {
        FontHelper.applyFont(font, component);
    }

    public static void applyToTree(Font font, Component component) {
        FontHelper.applyFont(font, component);
    }
}
