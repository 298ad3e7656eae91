package trader.common.factory;

import trader.common.tag.TagDescription;
import trader.tab.TabEvent;

/**
 * Decides whether a view may be shown in a window: only in one that is still shown.
 */
public final class ViewFactory {
    private static final ViewFactory INSTANCE = new ViewFactory();

    private ViewFactory() {
    }

    public static ViewFactory getInstance() {
        return INSTANCE;
    }

    /**
     * @param view the view to show
     * @param window the window to show it in
     */
    public boolean canShow(TagDescription view, TabEvent window) {
        return window != null && window.isVisible();
    }
}
