/*
 * Forwards each WinTabEvent that is a ModelEvent to ChartDataSource.handleEvent for its owner; any
 * other event type is only logged as an error and dropped.
 */
package feature.probabilitylab;

import feature.probabilitylab.model.ModelEvent;

import veldaren.wintab.WinTabEvent;
import veldaren.wintab.WinTabEventListener;

import jutils.Log;

class ProbLabEventListener implements WinTabEventListener {

    final ChartDataSource owner;

    ProbLabEventListener(ChartDataSource owner) {
        this.owner = owner;
    }

    @Override
    public void onEvent(WinTabEvent e) {
        if (e instanceof ModelEvent) {
            ChartDataSource.handleEvent(owner,(ModelEvent) e);
        }
        else {
            Log.error("Unexpected event:" + e);
        }
    }
}
