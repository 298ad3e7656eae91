package portfolio;

import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JDialog;
import javax.swing.WindowConstants;

import jclient.ClientApp;

/**
 * A dialog of the portfolio that creates orders. onClose tells whether the orders were accepted;
 * closing the window counts as declined.
 */
public class OrderDialog extends JDialog {
    public OrderDialog(ClientApp app, Window owner) {
        super(owner);
        setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent e) {
                onClose(false);
            }
        });
    }

    /** Closes the dialog; subclasses hear whether its orders were accepted. */
    public void onClose(boolean accepted) {
        setVisible(false);
        dispose();
    }
}
