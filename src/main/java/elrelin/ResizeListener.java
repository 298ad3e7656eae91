package elrelin;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

/**
 * Lays the panel's grid out again for its new width.
 */
class ResizeListener extends ComponentAdapter {

    final ContractInfoPanel panel;

    ResizeListener(ContractInfoPanel panel) {
        this.panel = panel;
    }

    @Override
    public void componentResized(ComponentEvent event) {
        panel.refresh();
    }
}
