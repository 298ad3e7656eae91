package feature.welcome;

import java.awt.Window;
import java.util.ArrayList;
import java.util.List;

import twslaunch.jclient.IToFrontAsGroupWindow;

/**
 * The windows that come to the front as a group, and whether that grouping is on.
 */
public final class FrontWindowRegistry {
    private static final FrontWindowRegistry INSTANCE = new FrontWindowRegistry();

    private volatile boolean enabled = true;

    private FrontWindowRegistry() {
    }

    public static FrontWindowRegistry getInstance() {
        return INSTANCE;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /** The open windows of the group, in the order the toolkit lists them. */
    public List<IToFrontAsGroupWindow> getWindows() {
        List<IToFrontAsGroupWindow> windows = new ArrayList<IToFrontAsGroupWindow>();
        for (Window window : Window.getWindows()) {
            if (window instanceof IToFrontAsGroupWindow && window.isDisplayable()) {
                windows.add((IToFrontAsGroupWindow) window);
            }
        }
        return windows;
    }
}
