package jtable.basic;

/**
 * A table whose columns are fitted to their ideal widths.
 */
public interface IdealWidthAdjustable {
    /** @return the width to give the column, for the ideal width worked out from its cells */
    int adjustedIdealWidth(int viewColumnIdx, int adjustedWidth);
}
