/*
 * Default policy for columns without a bond policy. Its id is -1, and it has no field tag. It
 * never compresses, is never a candidate, and returns values and tooltips unchanged.
 * ColumnNotDefaultPredicate identifies non-bond columns by comparing against this instance.
 */
package jcolumn.bond;

import jclient.ContractFieldTag;
import jclient.Position;

import jcolumn.Layout;

final class NullBondColumnPolicy extends BondColumnPolicy {
    @Override
    public int getColumnId() {
        return -1;
    }

    @Override
    public ContractFieldTag getFieldTag() {
        return null;
    }

    @Override
    public boolean shouldCompress(Layout layout, Position position) {
        return false;
    }

    @Override
    public boolean isCompressionCandidate(Layout layout, Position position) {
        return false;
    }

    @Override
    public <T> T transformValue(Layout layout, Position position, T value) {
        return value;
    }

    @Override
    public String getToolTip(Position position, String value) {
        return value;
    }
}
