package jtable.basic;

/**
 * A column whose cells show a snapshot that is taken again on request.
 */
public interface SymbolSnapshot {
    void refresh();
}
