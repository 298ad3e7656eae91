package jcolumn;

import java.awt.Component;

import jclient.Position;

import jtable.basic.BranchFlags;

/**
 * A column whose cells act as buttons: each cell is decorated as a button for its row.
 */
public interface ButtonAction {

    void decorate(BranchFlags flags, Object value, Component component, boolean focused, boolean frozen);

    Object getValue(Position position);
}
