package jcolumn;

import java.awt.Component;

import javax.swing.JComponent;

import jclient.Instrument2;

/**
 * Marks a rendered cell or editor with the instrument it shows, so drag, tooltip and context
 * actions on the component can find the contract. A null instrument clears the mark.
 */
public final class CellDecorator {

    /** The client property under which the instrument is stored. */
    public static final String INSTRUMENT_KEY = "jcolumn.cell.instrument";

    private CellDecorator() {
    }

    public static void decorate(Component component, Instrument2 instrument) {
        if (!(component instanceof JComponent)) {
            return;
        }
        ((JComponent) component).putClientProperty(INSTRUMENT_KEY, instrument);
    }

    /** @return the instrument the component was decorated with, or null */
    public static Instrument2 instrumentOf(Component component) {
        if (!(component instanceof JComponent)) {
            return null;
        }
        Object value = ((JComponent) component).getClientProperty(INSTRUMENT_KEY);
        return value instanceof Instrument2 ? (Instrument2) value : null;
    }
}
