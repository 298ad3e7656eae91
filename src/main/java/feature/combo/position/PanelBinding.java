package feature.combo.position;

import jclient.PanelListener;

/**
 * Wrapper class to attach a combo position panel to the generic panel listener
 *
 */
class PanelBinding implements PanelListener {

    final ComboPositionPanel panel;

    /**
     * Only holds the panel; no PanelListener method is overridden here.
     */
    PanelBinding(ComboPositionPanel panel) {
        this.panel = panel;
    }
}
