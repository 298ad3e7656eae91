package trader.common;

import java.awt.Component;

/**
 * The context in which the post-processors of a window run.
 */
public class ProcessContext extends WindowContext {

    public ProcessContext(Component window) {
        super(window);
    }
}
