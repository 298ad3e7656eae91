package jcolumn.hints;

/**
 * The marker of hint columns. The HTML helpers only do their full work while a marker is set;
 * it is set from the start.
 */
public final class HintColumn {

    private static String marker = "hint";

    private HintColumn() {
    }

    public static String getMarker() {
        return marker;
    }

    public static void setMarker(String value) {
        marker = value;
    }
}
