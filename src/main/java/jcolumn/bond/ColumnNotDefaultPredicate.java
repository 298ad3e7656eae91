/*
 * Passes a column only when the registry's definition for its id is a real bond policy, not the
 * shared default policy.
 */
package jcolumn.bond;

import java.util.function.Predicate;

import jcolumn.Column;

final class ColumnNotDefaultPredicate implements Predicate<Column> {
    @Override
    public boolean test(Column column) {
        return IssuerColumnRegistry.lookupDefinition(column.columnId()) != BondColumnPolicy.getDefaultPolicy();
    }
}
