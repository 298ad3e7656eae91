package jtable.layout;

/**
 * The kind of layout a table model is made for.
 */
public enum LayoutType implements ArrayUpdater {
    DEFAULT,
    ENTRY
}
