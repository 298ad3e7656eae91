package feature.probabilitylab;

import feature.probabilitylab.model.ProbabilityLabModel;
import feature.probabilitylab.model.ProbabilityLabOptions;
import feature.probabilitylab.positions.PositionsModel;

/**
 * What a lab's options panel works on: the lab's model, its options (which also say how the boxes
 * start) and the positions it may take into account.
 */
public class ProbabilityLabContext {
    private final ProbabilityLabModel model;
    private final ProbabilityLabOptions options;
    private final PositionsModel positionsModel;

    public ProbabilityLabContext(ProbabilityLabModel model, ProbabilityLabOptions options, PositionsModel positionsModel) {
        this.model = model;
        this.options = options;
        this.positionsModel = positionsModel;
    }

    public ProbabilityLabModel getModel() {
        return model;
    }

    public ProbabilityLabOptions getOptions() {
        return options;
    }

    public ProbabilityLabOptions getSettings() {
        return options;
    }

    public PositionsModel getPositionsModel() {
        return positionsModel;
    }
}
