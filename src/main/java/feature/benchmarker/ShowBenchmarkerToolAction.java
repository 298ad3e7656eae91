package feature.benchmarker;

import java.awt.Component;
import java.awt.event.ActionEvent;

import jclient.ClientApp;
import jclient.page.Page;

/**
 * Opens the benchmarker, which sets the portfolio's performance against benchmarks, in a tab or in
 * a window of its own. It reads market history, so it is offered only to users permitted to see
 * it.
 */
public class ShowBenchmarkerToolAction {

    private static final String PAGE = "Benchmarker";

    private final boolean detached;

    /**
     * @param detached true to open the tool in a window of its own
     */
    public ShowBenchmarkerToolAction(boolean detached) {
        this.detached = detached;
    }

    /**
     * @return true when the user may see market history
     */
    public static boolean isAvailable() {
        return ClientApp.getInstance().getPermissions().isHistoryAllowed();
    }

    /**
     * Opens the tool.
     *
     * @param app the application
     * @param source the component the request came from
     */
    public void execute(ClientApp app, Component source) {
        String name = detached ? PAGE + ".Window" : PAGE;
        Page.named(name).actionPerformed(new ActionEvent(source, ActionEvent.ACTION_PERFORMED, name));
    }
}
