package jtable.basic;

/**
 * A column that may not grow past a width.
 */
public interface MaxWidthColumn {
    int maxWidth();
}
