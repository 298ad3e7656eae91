package feature.probabilitylab;

/**
 * What the options panel hands its position views: the callback that keeps its boxes and the
 * lab's options in step with the modes.
 */
interface PositionViewCallback extends ProbabilityModeCallback {
}
