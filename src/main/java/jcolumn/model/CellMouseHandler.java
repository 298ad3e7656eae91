/*
 * Contract for reacting to mouse presses and releases on a cell, and for saying whether a Position
 * accepts clicks.
 */
package jcolumn.model;

import java.awt.event.MouseEvent;

import jclient.Position;

import jtable.basic.BranchFlags;
import jtable.basic.MouseHandler;

public interface CellMouseHandler {
    void onMousePressed(MouseHandler c, BranchFlags b, Object p, MouseEvent e);

    void onMouseReleased(MouseHandler c, BranchFlags b, Object p, MouseEvent e);

    boolean acceptsClick(Position p);
}
