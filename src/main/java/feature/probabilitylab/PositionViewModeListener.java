package feature.probabilitylab;

/**
 * The options panel's callback for its position views.
 */
class PositionViewModeListener extends PositionModeListener implements PositionViewCallback {
    PositionViewModeListener(ProbabilityLabOptionsPanel controller) {
        super(controller);
    }
}
