package talrenex.history;

/**
 * How strongly a button blinks for completed events: not at all, quietly, or loudly for flagged
 * events.
 */
public enum BlinkVolume {
    NONE,
    QUIET,
    LOUD
}
