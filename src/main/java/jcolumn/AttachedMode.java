package jcolumn;

/**
 * Where a row stands in the group of an attached order: not in one, at its top, in its middle or
 * at its bottom. The connector drawn beside the row follows it.
 */
enum AttachedMode {
    NONE,
    TOP,
    MIDDLE,
    BOTTOM
}
