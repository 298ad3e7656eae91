package jcolumn.model;

import jclient.Instrument2;
import jclient.Position;

/**
 * Gives the instrument for a table position.
 */
public interface ValueModel {
    Instrument2 getSource(Position p);

    /** The instrument of the position, as getSource gives it. */
    default Instrument2 getInstrument(Position p) {
        return getSource(p);
    }
}
