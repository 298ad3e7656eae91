/*
 * Rejects overline columns, so ranges that contain one do not count as compression candidates.
 */
package jcolumn.bond;

import java.util.function.Predicate;

import jcolumn.Column;

import jtable.overline.OverlineColumn;

final class NotOverlineColumnPredicate implements Predicate<Column> {
    @Override
    public boolean test(Column column) {
        return !(column instanceof OverlineColumn);
    }
}
