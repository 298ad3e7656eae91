package jtable.basic;

/**
 * A table that sets its own row heights, with padding, instead of taking them from its font.
 */
public interface AppSession {
    boolean allowRowPadding();
}
