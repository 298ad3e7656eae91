package jtable.basic;

import java.awt.Color;

import jalrotor.portfolio.DrillDownState;

/**
 * A table model whose rows open into the rows they are made of.
 */
public interface DrillDownSupport {
    /** @return whether the row is expanded, collapsed or has nothing to open */
    DrillDownState getDrillDownState(Object row);

    /** Opens a collapsed row, or closes an expanded one. */
    void toggleDrillDown(Object row);

    /** @return the color to show a value with, made from the color of the value's sign */
    Color adjustColor(Color valenceColor);
}
