package trader.common;

import java.awt.Component;

/**
 * What a post-processor of a window is handed once the window is built: the window itself.
 */
public class WindowContext {

    private final Component window;

    public WindowContext(Component window) {
        this.window = window;
    }

    public Component getWindow() {
        return window;
    }
}
