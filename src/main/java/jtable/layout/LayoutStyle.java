package jtable.layout;

/**
 * The look of a {@link TableLayout}.
 */
public enum LayoutStyle {
    DEFAULT
}
