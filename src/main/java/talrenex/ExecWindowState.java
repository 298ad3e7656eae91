package talrenex;

import trader.common.factory.WindowState;

/**
 * Follows the state of the execution window for its factory: whether it is up, iconified or
 * active, as the factory's one frame tells it.
 */
class ExecWindowState implements WindowState {

    private final ExecWindowFactory factory;

    ExecWindowState(ExecWindowFactory factory) {
        this.factory = factory;
    }

    public boolean isVisible() {
        return factory.isVisible();
    }

    public boolean isMinimized() {
        return factory.isMinimized();
    }

    public boolean isActive() {
        return factory.isActive();
    }
}
