package feature.company.fundamentals.ui;

import java.awt.Component;

import javax.swing.JScrollPane;

/**
 * Lays a page out again after its text changed and scrolls it back to the top.
 */
class ScrollRepaintTask implements Runnable {

    private final JScrollPane scroll;
    private final Component component;

    ScrollRepaintTask(JScrollPane scroll, Component component) {
        this.scroll = scroll;
        this.component = component;
    }

    @Override
    public void run() {
        component.invalidate();
        scroll.validate();
        scroll.getVerticalScrollBar().setValue(0);
        scroll.repaint();
    }
}
