package jcolumn;

import javax.swing.Icon;

/**
 * The arrows of sort menu items.
 */
public final class SortIcons {

    private SortIcons() {
    }

    public static Icon create(boolean ascending, boolean selected) {
        return ColumnIcons.createIcon(ascending, selected);
    }
}
