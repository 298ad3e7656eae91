package feature.company.fundamentals.ui;

import feature.company.fundamentals.logic.DataStateEvent;

/**
 * The cases of the financial summary panel for each data state: 1 ready, 2 error, 3 loading, 0
 * none.
 */
class SummaryPanelSwitchMap {

    static final int[] dataStateCases = new int[DataStateEvent.State.values().length];

    static {
        dataStateCases[DataStateEvent.State.READY.ordinal()] = 1;
        dataStateCases[DataStateEvent.State.ERROR.ordinal()] = 2;
        dataStateCases[DataStateEvent.State.LOADING.ordinal()] = 3;
    }

    private SummaryPanelSwitchMap() {
    }
}
