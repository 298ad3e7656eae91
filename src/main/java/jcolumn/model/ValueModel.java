package jcolumn.model;

import jclient.Instrument2;
import jclient.Position;

/**
 * Gives the instrument for a table position.
 */
public interface ValueModel {
    Instrument2 getSource(Position p);
}
