package feature.fx.cell;

import java.util.Observable;
import java.util.Observer;

import jutils.Log;

/**
 * Observes the order selected in a quote table: each change of the order names it again on the
 * status line, on the event thread.
 */
class SelectedOrderObserver implements Observer {

    final TableSelectionHandler owner;

    SelectedOrderObserver(TableSelectionHandler owner) {
        this.owner = owner;
    }

    @Override
    public void update(Observable observable, Object arg) {
        Log.runOnEdt(() -> TableSelectionHandler.applyDetail(owner, TableSelectionHandler.getSelected(owner)));
    }
}
