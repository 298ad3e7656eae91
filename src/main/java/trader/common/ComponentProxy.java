package trader.common;

import java.awt.Component;

/**
 * A component that stands for another one, such as a popup shown for it.
 */
public interface ComponentProxy {

    /**
     * @return the component that this one stands for
     */
    Component getTarget();
}
