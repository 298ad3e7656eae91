/*
 * Policy for the CUSIP column. It compresses only when the compression setting is enabled, the
 * position is a compressible bond, every column from the description through the CUSIP is a
 * bond-policy column, and the whole row matches the layout. When compressing, it blanks the cell.
 * Its candidate test and tooltip follow the same pattern as the other bond columns.
 */
package jcolumn.bond;

import java.util.function.Predicate;

import jclient.ContractFieldTag;
import jclient.Position;

import jcolumn.Layout;

import jutils.Log;

final class CusipDescriptionPolicy extends BondColumnPolicy {
    @Override
    public int getColumnId() {
        return 81;
    }

    @Override
    public ContractFieldTag getFieldTag() {
        return ContractFieldTag.CUSIP;
    }

    @Override
    public boolean isCompressionCandidate(Layout layout, Position position) {
        boolean result;
        if (!canCompress(position)) {
            result = false;
        } else {
            result = rangeMatchesAll(layout, getDescriptionPolicy().getColumnId(), getColumnId() ,
                    new Predicate[] {getNotDefaultPredicate(), getNotOverlinePredicate()});
        }
        return result;
    }

    @Override
    public String getToolTip(Position position, String value) {
        return compressValue(position, value);
    }

    /**
     * Checks run from cheapest to most costly. The full layout-row match runs only after the
     * setting, bond and range checks have all passed.
     */
    @Override
    public boolean shouldCompress(Layout layout, Position position) {
        boolean result;
        if (!IssuerColumnRegistry.session().getSettings().getCompressionSetting().isEnabled()) {
            result = false;
        } else if (!canCompress(position)) {
            result = false;
        } else if (!rangeMatchesAll(layout, getDescriptionPolicy().getColumnId(), getColumnId(), new Predicate[] { getNotDefaultPredicate() })) {
            result = false;
        } else {
            result = matchesLayoutRow(layout, position);
        }
        return result;
    }

    /**
     * Replaces the cell value with Log.BLANK whatever it was, logging any failure under the CUSIP
     * tag.
     */
    @Override
    public <T> T transformValue(Layout layout, Position position, T value) {
        try {
            value = (T) Log.BLANK;
        } catch (Exception e) {
            logCompressionFailure("CUSIP");
        }
        return value;
    }
}
