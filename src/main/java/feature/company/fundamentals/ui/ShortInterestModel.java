package feature.company.fundamentals.ui;

import feature.company.fundamentals.logic.ShortInterestModelEvent;

/**
 * The model of the short interest of the stock as its card shows it: the summary text that arrived, and the listeners told of
 * each event (data changed, resize requested).
 */
class ShortInterestModel extends TextCardModel<ShortInterestModelEvent.Type, ShortInterestModelEvent> {

    ShortInterestModel() {
        super(ShortInterestModelEvent::new, ShortInterestModelEvent.Type.DATA_CHANGED);
    }
}
