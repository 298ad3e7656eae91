package jcolumn.unit;

/**
 * An editor whose text can be selected whole when editing starts.
 */
public interface SelectableEditor {

    void selectAll();
}
