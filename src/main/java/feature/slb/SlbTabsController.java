package feature.slb;

import feature.welcome.WelcomeLauncher;

import jclient.ClientApp;

import jutils.Observer2;

/**
 * The controller of the SLB tabs: whether they are active. A state set before the session is
 * ready waits and is applied once it is (ReadyHandler); from then on the tabs are active only
 * while the session is up.
 */
public class SlbTabsController implements Observer2<ClientApp> {
    private final ClientApp client;
    private Boolean pendingState;
    private boolean requested;
    private boolean active;
    private boolean waiting;

    public SlbTabsController() {
        this(ClientApp.getInstance());
    }

    SlbTabsController(ClientApp client) {
        this.client = client;
    }

    /** Activates or deactivates the SLB tabs; before the session is ready, once it is. */
    public void setActive(boolean on) {
        if (ClientApp.isReady()) {
            applyState(this, on);
            return;
        }
        pendingState = on;
        WelcomeLauncher welcome = client == null ? null : client.getWelcome();
        if (!waiting && welcome != null) {
            waiting = true;
            welcome.addReadyListener(new ReadyHandler(this));
        }
    }

    public boolean isActive() {
        return active;
    }

    /** The session came up or went down: the tabs are active while it is up, as last asked. */
    @Override
    public void update(ClientApp app) {
        active = requested && ClientApp.isReady();
    }

    static ClientApp clientOf(SlbTabsController controller) {
        return controller.client;
    }

    static Boolean pendingStateOf(SlbTabsController controller) {
        return controller.pendingState;
    }

    static void setPendingState(SlbTabsController controller, Boolean state) {
        controller.pendingState = state;
    }

    static void applyState(SlbTabsController controller, boolean on) {
        controller.requested = on;
        controller.active = on;
    }
}
