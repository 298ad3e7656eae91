package veldaren.massedit;

import java.awt.Window;

import javax.swing.JDialog;

/**
 * The dialog of the mass edit panel: while it is open, the blotter state knows it.
 */
class ScannerSection extends JDialog {
    ScannerSection(Window owner) {
        super(owner);
        addWindowListener(new DialogWindowListener(this));
    }
}
