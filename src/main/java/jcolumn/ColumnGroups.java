package jcolumn;

import java.util.Arrays;

/**
 * Groups of column numbers of the position page.
 */
public final class ColumnGroups {

    /** A set of column numbers. */
    public static final class Group {
        private final int[] columns;

        Group(int... columns) {
            this.columns = columns.clone();
            Arrays.sort(this.columns);
        }

        public boolean contains(int column) {
            return Arrays.binarySearch(columns, column) >= 0;
        }
    }

    /** The columns that show a combo's legs. */
    public static final Group LEG_COLUMNS = new Group(2, 3, 4);

    /** The columns that show the position itself. */
    public static final Group POSITION_COLUMNS = new Group(76, 77, 78, 79);

    private ColumnGroups() {
    }
}
