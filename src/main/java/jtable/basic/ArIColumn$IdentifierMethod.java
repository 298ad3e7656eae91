package jtable.basic;

/**
 * How a column is identified when a layout is stored: not at all, or by its id.
 */
public enum ArIColumn$IdentifierMethod {
    NONE,
    ID
}
