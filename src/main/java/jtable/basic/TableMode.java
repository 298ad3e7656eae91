package jtable.basic;

/**
 * Whether the tables of the current page are pinned.
 */
public final class TableMode {
    public static volatile boolean pinned;

    private TableMode() {
    }
}
