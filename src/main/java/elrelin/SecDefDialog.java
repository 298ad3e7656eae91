package elrelin;

import java.awt.Window;

import javax.swing.JDialog;

import jclient.Instrument2;

/**
 * A dialog that loads security definitions for its owner window and hands the contracts loaded
 * to its callback.
 */
public class SecDefDialog extends JDialog {

    private static final long serialVersionUID = 1L;

    private final DefinitionCallback callback;

    public SecDefDialog(Window owner, DefinitionCallback callback) {
        super(owner);
        this.callback = callback;
    }

    /**
     * The definitions arrived, as instruments: the callback gets them.
     */
    public void onSecDefLoaded(Instrument2[] instruments) {
        callback.onDefinitionsChanged(instruments);
    }
}
