/*
 * Does-nothing ColumnHandler held in ColumnHandler.NONE: render, selection, editor-preparation and
 * setValue calls are ignored, isEditable returns false, the other queries return null, and
 * getNumericValue returns 0.
 */
package jcolumn.model;

import java.awt.Component;
import java.awt.event.MouseEvent;
import java.util.Collection;

import javax.swing.table.TableCellEditor;

import jclient.Position;

import jtable.basic.BranchFlags;

/**
 * Final and package-private, so code outside the package reaches it only through
 * ColumnHandler.NONE.
 */
final class NullColumnBehavior implements ColumnHandler {
    @Override
    public void onRender(BranchFlags<Position> b, Position p, Component comp,
                         boolean isSelected, boolean isFocused) {
    }

    @Override
    public void onSelectionChanged(Position p, boolean selected,
                                   Component c) {
    }

    @Override
    public String getTooltip(BranchFlags<Position> b,
                             Position p, MouseEvent e) {
        return null;
    }

    @Override
    public boolean isEditable(BranchFlags<Position> b, Position p) {
        return false;
    }

    @Override
    public TableCellEditor getCellEditor(BranchFlags<Position> b, Position p) {
        return null;
    }

    @Override
    public void prepareEditor(BranchFlags<Position> b,
                              Position p, Component comp, boolean shouldWorkCombo) {
    }

    @Override
    public Object getValue(Position p) {
        return null;
    }

    @Override
    public Object getDisplayValue(Position p) {
        return null;
    }

    @Override
    public void setValue(BranchFlags<Position> b,
                         Position p, Object obj) {
    }

    @Override
    public Collection<Integer> getDependentIndices(Position p) {
        // Callers get null, not an empty collection, so they must check before iterating.
        return null;
    }

    @Override
    public double getNumericValue(Position p) {
        return 0;
    }
}
