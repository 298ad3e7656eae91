package jcolumn;

import jclient.Position;

/**
 * A column whose value for a row is one element of an array of sizes.
 */
public interface ArrayElements {

    Object getValue(Position position);

    double getSize(Position position);
}
