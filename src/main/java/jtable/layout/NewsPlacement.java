package jtable.layout;

/**
 * Where a layout table shows the news of its rows.
 */
public enum NewsPlacement {
    DEFAULT
}
