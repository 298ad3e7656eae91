/*
 * Policy for the coupon column. It never asks to compress itself and leaves cell values unchanged.
 * It is a compression candidate for a compressible bond when every column from the description
 * through the coupon is a bond-policy column and none is an overline column. Its tooltip comes
 * from the shared compress-or-describe helper.
 */
package jcolumn.bond;

import java.util.function.Predicate;

import jclient.ContractFieldTag;
import jclient.Position;

import jcolumn.Layout;

final class CouponDescriptionPolicy extends BondColumnPolicy {
    @Override
    public int getColumnId() {
        return 110;
    }

    @Override
    public ContractFieldTag getFieldTag() {
        return ContractFieldTag.COUPON;
    }

    @Override
    public boolean shouldCompress(Layout layout, Position position) {
        return false;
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
    public <T> T transformValue(Layout layout, Position position, T value) {
        return value;
    }

    @Override
    public String getToolTip(Position position, String value) {
        return compressValue(position, value);
    }
}
