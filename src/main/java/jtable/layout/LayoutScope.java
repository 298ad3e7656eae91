package jtable.layout;

/**
 * Whether a layout change applies to one table or to all tables.
 */
public enum LayoutScope {
    TABLE,
    GLOBAL
}
