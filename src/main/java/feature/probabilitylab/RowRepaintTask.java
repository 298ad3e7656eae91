package feature.probabilitylab;

/**
 * The options panel's callback for its position views.
 */
class RowRepaintTask extends PositionModeListener implements ContentRow {
    RowRepaintTask(ProbabilityLabOptionsPanel controller) {
        super(controller);
    }
}
