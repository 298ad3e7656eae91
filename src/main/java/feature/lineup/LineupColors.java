package feature.lineup;

import java.awt.Color;

/**
 * The colours of the daily lineup and of the views drawn in its style.
 */
public final class LineupColors {
    public static final Color BACKGROUND = new Color(0x1E, 0x22, 0x2A);
    public static final Color FOREGROUND = new Color(0xE6, 0xE6, 0xE6);

    private LineupColors() {
    }
}
