package jcolumn;

import java.util.function.Predicate;

import jclient.Position;

/**
 * Selects the rows of a position's branch: the position itself and the positions sharing its
 * parent (its sibling legs), narrowed by an optional further condition.
 */
public class RowFilter implements Predicate<Object> {

    private final Position anchor;
    private final Predicate<Object> condition;

    public RowFilter(Position anchor, Predicate<Object> condition) {
        this.anchor = anchor;
        this.condition = condition;
    }

    public Position getAnchor() {
        return anchor;
    }

    @Override
    public boolean test(Object row) {
        if (!(row instanceof Position)) {
            return false;
        }
        Position p = (Position) row;
        if (anchor != null && p != anchor) {
            Position parent = anchor.getParent();
            if (parent == null ? p.getParent() != anchor : p.getParent() != parent) {
                return false;
            }
        }
        return condition == null || condition.test(row);
    }
}
