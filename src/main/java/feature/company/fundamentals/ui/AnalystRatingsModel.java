package feature.company.fundamentals.ui;

import feature.company.fundamentals.logic.AnalystRatingsModelEvent;

/**
 * The model of the analyst ratings of the company as its card shows it: the summary text that arrived, and the listeners told of
 * each event (data changed, resize requested).
 */
class AnalystRatingsModel extends TextCardModel<AnalystRatingsModelEvent.Type, AnalystRatingsModelEvent> {

    AnalystRatingsModel() {
        super(AnalystRatingsModelEvent::new, AnalystRatingsModelEvent.Type.DATA_CHANGED);
    }
}
