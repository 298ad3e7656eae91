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

    OpenOrder getOrder(Position p);

    /** Applies the column's colors and alignment to an editor component. */
    void decorate(Component c);

    /** Gives the editor component the focus. */
    void activate(Component c);

    /** Brings an editor component up to date with its row. */
    void refresh(Component c);

    /** Prepares an editor component before it is shown. */
    void prepare(Component c);

    Component createComponent(BranchFlags branch, Position p);

    /** How many choices the column's editors offer for the branch. */
    int getChoiceMode(BranchFlags branch);

    /** Reports a value the attribute refused. */
    void showError(Position p, Attribute attribute, String value);

    void showDetailedError(Position p, Attribute attribute, String value, String detail);
}
