package pelbetec.selection;

import belvalio.WindowGroup;

import trader.tab.TabWindowHost;

/**
 * Where a window opened for a selection goes: the group it joins and the host it is placed in.
 */
public class WindowSelection extends SelectionUtil {

    public WindowSelection(WindowGroup group, TabWindowHost host) {
        super(group, host);
    }

    /** The host the window is placed in. */
    public TabWindowHost getHost() {
        return getTabs();
    }
}
