package trader.common;

import java.awt.Component;

/**
 * What a post-processor of a window is handed once the window is built: the window itself.
 */
public class FocusHandler2 {

    private final Component window;

    public FocusHandler2(Component window) {
        this.window = window;
    }

    public Component getWindow() {
        return window;
    }
}
