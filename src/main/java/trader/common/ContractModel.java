package trader.common;

/**
 * The icons of the contract views and the kinds of window they open in, and the key of the news action.
 */
public final class ContractModel {

    /** The key under which a window registers its news action. */
    public static final String NEWS_ACTION_KEY = "newsAction";

    /** Scaled and faded to the font by the views that show it, so it is a resource set. */
    public static final IconSource ACTION_ICON = new twslaunch.trader.common.ResourceSet("action_icon");
    public static final IconSource CONFIRM_ICON = new IconSource("confirm_icon");
    public static final IconSource DISMISS_ICON = new IconSource("dismiss_icon");
    public static final IconSource DROP_DOWN = new IconSource("drop_down");
    public static final IconSource INDICATIVE_DATA = new IconSource("indicative_data");
    public static final IconSource NEWSREAD_WINDOW = new IconSource("newsread_window");
    public static final IconSource NOTICE_ICON = new IconSource("notice_icon");
    public static final IconSource PANEL = new IconSource("panel");
    /** Scaled and faded to the font by the views that show it, so it is a resource set. */
    public static final IconSource PERM_WINDOW_ICON = new twslaunch.trader.common.ResourceSet("perm_window_icon");
    public static final IconSource PUSH_IN_ICON = new IconSource("push_in_icon");
    public static final IconSource PUSH_OUT_ICON = new IconSource("push_out_icon");
    public static final IconSource QUICK_FILTER = new IconSource("quick_filter");
    public static final IconSource QUOTE_ICON = new IconSource("quote_icon");
    public static final IconSource TRACK_ARMED_ICON = new IconSource("track_armed_icon");
    public static final IconSource TRACK_ICON = new IconSource("track_icon");

    private ContractModel() {
    }
}
