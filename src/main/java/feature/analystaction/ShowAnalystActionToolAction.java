package feature.analystaction;

/**
 * The toolbar's action that shows the analyst actions tool. The user may hide it; while hidden,
 * the anchor toolbar leaves its slot out (AnchorToolbarSettings).
 */
public final class ShowAnalystActionToolAction {

    private static volatile boolean s_hidden;

    private ShowAnalystActionToolAction() {
    }

    public static boolean isHidden() {
        return s_hidden;
    }

    public static void setHidden(boolean hidden) {
        s_hidden = hidden;
    }
}
