package feature.lineup;

import jclient.ClientApp;

import pelbetec.selection.SelectionUtil;

/**
 * Opens the daily lineup from its hotkey or menu item, where the session has the feature and is
 * not restricted.
 */
public class ShowDailyLineupAction implements Runnable {

    /** Whether the lineup may be shown now: the session has the feature and is not restricted. */
    public static boolean isEnabled() {
        ClientApp app = ClientApp.getInstance();
        return app != null && ClientApp.getSession() != null
            && ClientApp.getSession().getFeatures().isDailyLineupEnabled()
            && !ClientApp.getSession().isRestricted();
    }

    @Override
    public void run() {
        LineupUtil util = ClientApp.getInstance().lookup(LineupUtil.class);
        if (util != null && isEnabled())
            util.showLineup((SelectionUtil) null);
    }
}
