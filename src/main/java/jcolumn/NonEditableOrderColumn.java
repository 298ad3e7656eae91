package jcolumn;

import jclient.Position;

import jtable.basic.BranchFlags;

/**
 * An order column whose cells are shown but never edited.
 */
public class NonEditableOrderColumn extends OrderColumn {

    public NonEditableOrderColumn(int id, CompanyTickerModel category) {
        super(id, category);
    }

    @Override
    public boolean isEditable(Position position) {
        return false;
    }

    @Override
    public boolean isCellEditable(BranchFlags flags, Object row) {
        return false;
    }
}
