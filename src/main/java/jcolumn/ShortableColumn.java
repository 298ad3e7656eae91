package jcolumn;

import java.util.function.ToIntFunction;

import jclient.Position;

/**
 * The shortable level of a position's contract: how easily it can be borrowed for a short
 * sale. Levels come from a source set by the market data layer; without one they are UNKNOWN.
 */
public final class ShortableColumn {

    public static final int UNKNOWN = -1;
    public static final int NOT_AVAILABLE = 0;
    public static final int HARD_TO_BORROW = 1;
    public static final int AVAILABLE = 2;
    public static final int EASY_TO_BORROW = 3;

    private static volatile ToIntFunction<Position> source;

    private ShortableColumn() {
    }

    public static void setSource(ToIntFunction<Position> levelSource) {
        source = levelSource;
    }

    /** @return the row's shortable level, UNKNOWN when not known */
    public static int shortableLevel(Position position) {
        ToIntFunction<Position> s = source;
        if (position == null || s == null) {
            return UNKNOWN;
        }
        int level = s.applyAsInt(position);
        return level < NOT_AVAILABLE || level > EASY_TO_BORROW ? UNKNOWN : level;
    }
}
