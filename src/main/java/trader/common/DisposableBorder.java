package trader.common;

import javax.swing.border.Border;

/**
 * A border that holds resources (listeners, components) and lets go of them when disposed.
 */
public interface DisposableBorder extends Border {

    void dispose();
}
