package feature.tape;

/**
 * The order in which the tape lists its rows: newest first (top to bottom) or oldest first.
 */
public enum TapeDirection {
    TOP_TO_BOTTOM,
    BOTTOM_TO_TOP
}
