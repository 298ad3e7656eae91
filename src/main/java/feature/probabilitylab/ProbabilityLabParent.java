package feature.probabilitylab;

/**
 * What the options panel takes its positions for: it is told whether the expiry-matched positions
 * are checked.
 */
public interface ProbabilityLabParent {
    void setChecked(boolean checked);
}
