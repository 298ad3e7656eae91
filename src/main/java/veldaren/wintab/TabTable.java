package veldaren.wintab;

/**
 * The table that a tab shows.
 */
public interface TabTable {
}
