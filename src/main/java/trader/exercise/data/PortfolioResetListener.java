/*
 * Reacts to portfolio events for an ExerciseModel: a reset schedules the model's refresh task, and
 * other events, except plain portfolio updates, pass their positions to updatePositions.
 */
package trader.exercise.data;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import portfolio.PortfolioChangeEvent;
import portfolio.PortfolioUpdateEvent;

class PortfolioResetListener implements ChangeListener {

    final ExerciseModel owner;

    PortfolioResetListener(ExerciseModel owner) {
        this.owner = owner;
    }

    @Override
    public void stateChanged(final ChangeEvent event) {
        // Any ChangeEvent that is not a PortfolioUpdateEvent throws ClassCastException here.
        PortfolioUpdateEvent updateEvent = (PortfolioUpdateEvent) event;
        if (updateEvent.getType() == PortfolioChangeEvent.EventType.s_RESET) {
            owner.scheduleRefresh(ExerciseModel.getRefreshTask(owner));
            return;
        }

        if (updateEvent.getType() != PortfolioChangeEvent.EventType.s_PORTFOLIO_UPDATE)
            ExerciseModel.updatePositions(owner, updateEvent.getPositions());
    }

}
