package jtable.overline;

/**
 * Where an overline component goes over its row: its offset from the row, its width (0 for the
 * component's own), whether that width is fixed, and whether it goes into the frozen part of the
 * table.
 */
public class OverlineLayout {
    private final int x;
    private final int y;
    private final int width;
    private final boolean fixedWidth;
    private final boolean frozenTable;

    public OverlineLayout(int x, int y, int width, boolean fixedWidth, boolean frozenTable) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.fixedWidth = fixedWidth;
        this.frozenTable = frozenTable;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getWidth() {
        return width;
    }

    public boolean isFixedWidth() {
        return fixedWidth;
    }

    public boolean useFrozenTable() {
        return frozenTable;
    }
}
