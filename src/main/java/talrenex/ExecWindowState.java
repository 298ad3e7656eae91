package talrenex;

import trader.common.factory.WindowState;

/**
 * Follows the state of the execution window for its factory, whose one frame tells whether the
 * window is up, iconified or active.
 */
class ExecWindowState implements WindowState {

    private final ExecWindowFactory factory;

    ExecWindowState(ExecWindowFactory factory) {
        this.factory = factory;
    }

    ExecWindowFactory getFactory() {
        return factory;
    }
}
