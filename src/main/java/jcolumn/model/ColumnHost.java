package jcolumn.model;

import norrivio.Attribute;

import java.awt.Component;

import jclient.OpenOrder;
import jclient.Position;

import jtable.basic.BranchFlags;

import trader.order.EditorType;

/**
 * Supplies editors for branches and positions and applies attribute changes.
 */
public interface ColumnHost {
    EditorType getEditorType(BranchFlags branch);

    Component getEditorComponent(BranchFlags positionBranchFlags,
                                 Object value);

    OpenOrder getEditor(Position p);

    /**
     * This overload also takes loadWithName; the three-argument one does not.
     */
    void applyAttribute(Position position,
                        Attribute attribute, String value, String loadWithName );

    void attach( Component c );

    public void applyAttribute(Position position, Attribute attribute,
                               String text);
}
