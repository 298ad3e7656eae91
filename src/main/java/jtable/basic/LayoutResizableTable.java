package jtable.basic;

/**
 * A table whose layout says whether its columns size themselves.
 */
public interface LayoutResizableTable {
    boolean layoutColumnAutoResize();
}
