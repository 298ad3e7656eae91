package jcolumn;

import veldaren.frozentable.FrozenTableLocation;

/**
 * Whether the columns of a kind of layout can be frozen at the table's edges, and at which: not
 * at all, as the user chooses, in a fixed way the user cannot change, or always.
 */
public enum LayoutType {
    NO_FREEZE(FrozenTableLocation.NONE, FrozenTableLocation.NONE),
    NORMAL(FrozenTableLocation.LEFT, FrozenTableLocation.RIGHT),
    FIXED_FREEZE(FrozenTableLocation.LEFT, FrozenTableLocation.NONE),
    FORCED_FREEZE(FrozenTableLocation.LEFT, FrozenTableLocation.NONE);

    private final FrozenTableLocation left;
    private final FrozenTableLocation right;

    LayoutType(FrozenTableLocation left, FrozenTableLocation right) {
        this.left = left;
        this.right = right;
    }

    public boolean supportsFreeze() {
        return left != FrozenTableLocation.NONE || right != FrozenTableLocation.NONE;
    }

    /** True when layouts of this kind offer the choice column options. */
    public boolean hasChoiceOption() {
        return this == NORMAL;
    }

    /** Where columns can be frozen on the left; NONE when they cannot. */
    public FrozenTableLocation getLeftFreezeLocation() {
        return left;
    }

    public FrozenTableLocation getRightFreezeLocation() {
        return right;
    }
}
