package feature.company.fundamentals.ui;

import java.awt.Container;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

/**
 * Lays the container out again when a scroll bar of its scroll pane shows or hides, so its
 * content takes the width that is left.
 */
class ContainerResizeListener extends ComponentAdapter {

    private final Container container;

    ContainerResizeListener(Container container) {
        this.container = container;
    }

    @Override
    public void componentShown(ComponentEvent e) {
        container.validate();
    }

    @Override
    public void componentHidden(ComponentEvent e) {
        container.validate();
    }
}
