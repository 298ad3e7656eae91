package feature.probabilitylab;

import feature.probabilitylab.model.DetailModel;

/**
 * What the options panel takes its positions for: it is told whether the expiry-matched positions
 * are checked. Its rows stand in its container and show its detail.
 */
public interface ProbabilityLabParent {
    void setChecked(boolean checked);

    ProbabilityLabContainer getContainer();

    DetailModel getDetailModel();
}
