package jtable.layout;

/**
 * Changes a layout before it is applied.
 *
 * @param <L> the layout type
 */
public interface LayoutModifier<L extends jcolumn.Layout> {
    void modify(L layout);
}
