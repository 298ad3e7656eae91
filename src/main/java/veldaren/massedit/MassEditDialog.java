package veldaren.massedit;

import java.awt.Window;

import javax.swing.JDialog;

/**
 * The dialog of the mass edit panel: while it is open, the blotter state knows it.
 */
class MassEditDialog extends JDialog {
    MassEditDialog(Window owner) {
        super(owner);
        addWindowListener(new DialogWindowListener(this));
    }
}
