package feature.integratedticket.multisplit;

import java.util.EventListener;

/**
 * Told when a panel of a MultiSplitPane collapses or comes back, by the user's drag of a divider
 * or by the pane's hideComponent and showComponent.
 */
public interface SplitListener extends EventListener {
    void splitChanged(SplitEvent event);
}
