package trader.common.factory;

import jclient.ClientApp;
import pelbetec.selection.SelectionUtil;

/**
 * The base of the factories of the single windows of the application (executions, daily lineup):
 * it knows the application and the name of the window. A factory that keeps a window gives it,
 * its state and what it does with a selection.
 */
public abstract class LayoutHelper {

    private final ClientApp client;
    private final String name;

    protected LayoutHelper(ClientApp client, String name) {
        this.client = client;
        this.name = name;
    }

    public ClientApp getClient() {
        return client;
    }

    public String getName() {
        return name;
    }

    /** The application the window belongs to. */
    protected ClientApp getApp() {
        return client;
    }

    /**
     * Whether the window may be shown now, alone or cascaded with the windows being restored: only
     * while the application runs.
     */
    protected boolean isShownAllowed(boolean cascaded) {
        return ClientApp.isRunning();
    }

    /** The window of the factory, or null while it has made none. */
    public FactoryWindow getWindow() {
        return null;
    }

    /** What follows the state of the window, or null for a factory that does not follow it. */
    public WindowState getWindowState() {
        return null;
    }

    /** Shows the window for the selection; a factory without one has nothing to show. */
    public void onSelection(SelectionUtil selection) {
    }
}
