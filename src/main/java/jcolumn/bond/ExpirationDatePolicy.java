/*
 * Policy for the expiration date column. It asks to compress whenever the position is a
 * compressible bond, without checking the layout. When compressing, it swaps the cell value for
 * the contract's styled expiration text. It is a compression candidate when every column from the
 * description through expiration is a bond-policy, non-overline column.
 */
package jcolumn.bond;

import java.util.function.Predicate;

import jclient.ContractFieldTag;
import jclient.Position;

import jcolumn.Layout;

import trader.common.tag.TagValues;

final class ExpirationDatePolicy extends BondColumnPolicy {

    @Override
    public int getColumnId() {
        return 111;
    }

    @Override
    public ContractFieldTag getFieldTag() {
        return ContractFieldTag.EXPIRATION_DATE;
    }

    @Override
    public boolean shouldCompress(Layout layout, Position position) {
        return canCompress(position);
    }

    @Override
    public boolean isCompressionCandidate(Layout layout, Position position) {
        boolean result;
        if (!canCompress(position)) {
            result = false;
        } else {
            result = rangeMatchesAll(layout, getDescriptionPolicy().getColumnId(), getColumnId(),
                    new Predicate[] { getNotDefaultPredicate(), getNotOverlinePredicate()});
        }
        return result;
    }

    @Override
    public String getToolTip(Position position, String value) {
        return compressValue(position, value);
    }

    /**
     * A value equal to the empty display value is kept as it is, so empty expirations stay empty.
     * Other values become the styled text, and any failure is logged under the Expiry Date tag.
     */
    @Override
    public <T> T transformValue(Layout layout, Position position, T value) {
        try {
            if (!TagValues.EMPTY_VALUE.displayValue().equals(value)) {
                value = (T) ContractFieldTag.EXPIRATION_DATE.styleDecoratedValue(position.getContract()).getText();
            }
        } catch (Exception e) {
            logCompressionFailure("Expiry Date");
        }
        return value;
    }
}
