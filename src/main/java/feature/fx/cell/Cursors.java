package feature.fx.cell;

import java.awt.Cursor;

/**
 * The cursors of the FX cells: 1 over a cell as usual, 2 while Ctrl is held (the cells' layout can
 * be changed).
 */
final class Cursors {

    private static final Cursor NORMAL = Cursor.getPredefinedCursor(Cursor.HAND_CURSOR);
    private static final Cursor CONFIG = Cursor.getPredefinedCursor(Cursor.MOVE_CURSOR);

    private Cursors() {
    }

    /** The cursor of the kind (1 or 2); the default one for any other. */
    static Cursor getCursor(int kind) {
        switch (kind) {
            case 1:
                return NORMAL;
            case 2:
                return CONFIG;
            default:
                return Cursor.getDefaultCursor();
        }
    }
}
