package feature.probabilitylab;

import feature.probabilitylab.model.ProbabilityLabModel;

/**
 * Hears of the lab's position view modes: whether a mode has positions to show, whether it is
 * chosen, and which of its positions is picked.
 */
public interface ProbabilityModeCallback {
    void setModeEnabled(ProbabilityLabModel.PositionViewMode mode, boolean enabled);

    boolean isModeSelected(ProbabilityLabModel.PositionViewMode mode);

    void setModeSelected(ProbabilityLabModel.PositionViewMode mode, boolean selected);

    void setModeIndex(ProbabilityLabModel.PositionViewMode mode, int index);
}
