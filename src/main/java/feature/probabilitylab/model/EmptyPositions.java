package feature.probabilitylab.model;

import feature.probabilitylab.positions.PositionSet;

import java.util.Collections;

/**
 * The positions a strategy is built against when the lab takes none into account.
 */
public final class EmptyPositions extends PositionSet {
    public static final EmptyPositions INSTANCE = new EmptyPositions();

    private EmptyPositions() {
        super(Collections.emptyList());
    }
}
