package jclient.page;

import java.awt.event.ActionEvent;

import jclient.ApplicationMode;
import jclient.ClientApp;

/**
 * Base of the page actions: an action that needs an application mode and is performed through
 * the page action handler of the application.
 */
public abstract class PageActionBase implements UiAction {

    /** The shared state that the page code checks before each step; set once, never null. */
    private static final int[] STATE = new int[0];

    private final ApplicationMode requiredMode;

    protected PageActionBase(ApplicationMode requiredMode) {
        this.requiredMode = requiredMode;
    }

    /**
     * @return the shared page state, never null
     */
    public static int[] currentState() {
        return STATE;
    }

    /**
     * @return the running application
     */
    protected static ClientApp app() {
        return ClientApp.instance();
    }

    /**
     * @return the session of the running application
     */
    protected static ClientApp session() {
        return ClientApp.instance();
    }

    @Override
    public ApplicationMode requiredMode() {
        return requiredMode;
    }

    /**
     * @return true if the action's menu item shows checked
     */
    public boolean isChecked() {
        return false;
    }

    @Override
    public abstract void perform(ActionEvent evt, PageActionHandler hdl);

    @Override
    public void actionPerformed(ActionEvent evt) {
        perform(evt, ClientApp.instance().getActionHandler());
    }
}
