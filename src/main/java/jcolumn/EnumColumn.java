package jcolumn;

import java.awt.Component;

import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;

import norrivio.Attribute;

import jclient.OpenOrder;
import jclient.Position;

import jtable.basic.BranchFlags;

/**
 * A column for an order attribute that takes one of a list of values, edited with a combo box
 * that shows the row's current value.
 */
public class EnumColumn extends AttributeColumn {

    private final JComboBox<Object> combo = new JComboBox<Object>();

    public EnumColumn(Attribute attribute, CompanyTickerModel category) {
        super(attribute, category);
        setCellEditor(new DefaultCellEditor(combo));
        setEditable(true);
    }

    /** The combo the values are picked from. */
    public JComboBox<Object> getCombo() {
        return combo;
    }

    /** Selects the row's current value in the combo. */
    @Override
    public void prepareEditor(BranchFlags flags, Object row, Component editor, boolean selected) {
        combo.setSelectedItem(row instanceof Position ? getValue((Position) row) : null);
    }
}
