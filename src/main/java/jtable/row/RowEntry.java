package jtable.row;

import jclient.Position;

/**
 * An entry of a row collection that stands for a position.
 */
public interface RowEntry {
    Position getPosition();
}
