package jtable.basic;

/**
 * A renderer that knows whether it renders a selected cell.
 */
public interface SelectionAware {
    boolean selected();
}
