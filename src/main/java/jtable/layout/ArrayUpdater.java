package jtable.layout;

/**
 * The kind of table a layout model builds its row arrays for; the layout types, modes and table
 * layouts are such kinds.
 */
public interface ArrayUpdater {
}
