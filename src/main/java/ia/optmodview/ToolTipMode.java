package ia.optmodview;

/**
 * How much the IV viewer's tooltips tell of a point.
 */
public enum ToolTipMode {
    /** The point's values on one short line. */
    COMPACT
}
