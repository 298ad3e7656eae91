package pelbetec.privatehk;

import java.awt.Component;

import jclient.ClientApp;

/**
 * Repaints the rows of a table once the data they show has come: those of the given component,
 * or of the main window when none is given.
 */
class RowRepaintTask implements Runnable {
    private final Component table;

    RowRepaintTask(Component table) {
        this.table = table;
    }

    @Override
    public void run() {
        Component target = table != null ? table : ClientApp.getMainFrame();
        if (target != null) {
            target.repaint();
        }
    }
}
