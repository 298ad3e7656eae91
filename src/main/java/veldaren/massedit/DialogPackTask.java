package veldaren.massedit;

import javax.swing.JDialog;

/**
 * Fits the dialog of a mass edit panel to its rebuilt layout.
 */
class DialogPackTask implements Runnable {

    final MassEditPanel panel;

    DialogPackTask(MassEditPanel panel) {
        this.panel = panel;
    }

    @Override
    public void run() {
        JDialog dialog = MassEditPanel.getDialog(panel);
        if (dialog != null) {
            dialog.pack();
        }
    }
}
