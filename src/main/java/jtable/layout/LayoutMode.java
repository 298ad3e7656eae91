package jtable.layout;

/**
 * How a portfolio table applies its layout.
 */
public enum LayoutMode implements ArrayUpdater {
    DEFAULT
}
