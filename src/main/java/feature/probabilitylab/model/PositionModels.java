package feature.probabilitylab.model;

import feature.probabilitylab.positions.PositionModel;

/**
 * The position models the charts choose from.
 */
public final class PositionModels {

    /** The positions as they are held, kept to the end of the analysis. */
    public static final PositionModel DEFAULT = new PositionModel("Default");

    private PositionModels() {
    }
}
