package feature.cscreen;

import java.awt.Color;

/**
 * The colours a C screen cell takes by the screen's state: a normal screen keeps the table's
 * colours (null), a locked market (bid equal to ask) shows yellow, a crossed one (bid above ask)
 * red.
 */
public final class CScreenColors {

    public static final int NORMAL = 0;
    public static final int LOCKED = 1;
    public static final int CROSSED = 2;

    private CScreenColors() {
    }

    public static Color getBackground(int state) {
        switch (state) {
            case LOCKED:
                return Color.YELLOW;
            case CROSSED:
                return Color.RED;
            default:
                return null;
        }
    }

    public static Color getForeground(int state) {
        switch (state) {
            case LOCKED:
                return Color.BLACK;
            case CROSSED:
                return Color.WHITE;
            default:
                return null;
        }
    }
}
