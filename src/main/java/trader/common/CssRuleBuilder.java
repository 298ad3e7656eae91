package trader.common;

import java.awt.Color;

/**
 * Builds the style rules of html panes.
 */
public final class CssRuleBuilder {

    private CssRuleBuilder() {
    }

    /** The rules of links: the given colour, not underlined, over the pane's background, in its font size. */
    public static String buildLinkRules(String linkColor, Color background, int fontSize) {
        String bg = background == null ? "transparent"
                : String.format("#%02x%02x%02x", background.getRed(), background.getGreen(), background.getBlue());
        return "a { color: " + linkColor + "; text-decoration: none; background-color: " + bg
                + "; font-size: " + fontSize + "pt; }";
    }
}
