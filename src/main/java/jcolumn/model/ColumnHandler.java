/*
 * Per-column contract consulted for a cell's Position: rendering and selection hooks, tooltip,
 * editability and editor setup, reading and writing values, a numeric value and dependent column
 * indices. Methods that take BranchFlags receive the flags for that position.
 */
package jcolumn.model;

import java.awt.Component;
import java.awt.event.MouseEvent;
import java.util.Collection;

import javax.swing.table.TableCellEditor;

import jclient.Position;

import jtable.basic.BranchFlags;

public interface ColumnHandler {
    /**
     * Shared no-op handler whose getters return null, so callers that may get NONE must accept
     * null results.
     */
    ColumnHandler NONE = new NullColumnBehavior();

    void onRender(BranchFlags<Position> b,
                  Position p, Component comp,
                  boolean isSelected, boolean isFocused);

    void onSelectionChanged(Position p,
                            boolean selected, Component c);

    String getTooltip(BranchFlags<Position> b,
                      Position p, MouseEvent e);

    boolean isEditable(BranchFlags<Position> b,
                       Position p);

    TableCellEditor getCellEditor(BranchFlags<Position> b,
                                  Position p);

    void prepareEditor(BranchFlags<Position> b,
                       Position p, Component comp,
                       boolean shouldWorkCombo);

    Object getValue(Position p);

    Object getDisplayValue(Position p);

    Collection<Integer> getDependentIndices(Position p);

    void setValue(BranchFlags<Position> b,
                  Position p, Object obj);

    double getNumericValue(Position p);
}
