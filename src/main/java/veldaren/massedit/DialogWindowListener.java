/*
 * Swing window listener that sets BlotterState's dialog-open flag to true when the window is first
 * shown and back to false once it has been closed by dispose.
 */
package veldaren.massedit;

import feature.blotter.BlotterState;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/** Tells the blotter state whether the dialog is open. */
class DialogWindowListener extends WindowAdapter {
    final MassEditDialog owner;

    DialogWindowListener(MassEditDialog owner) {
        this.owner = owner;
    }

    @Override
    public void windowOpened(WindowEvent e) {
        BlotterState.setDialogOpen(true);
    }
    @Override
    public void windowClosed(WindowEvent e) {
        BlotterState.setDialogOpen(false);
    }
}
