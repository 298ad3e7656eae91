/*
 * Relays the grid model's observing flag to its cells whenever the model fires an observing-status
 * event.
 */
package veldaren.wintab.grid;

import veldaren.wintab.ModelEvent;
import veldaren.wintab.ModelListener;

/** Observing status listener. */
class ObservingStatusListener implements ModelListener
{
    final WintabGridModel outer;

    ObservingStatusListener(WintabGridModel wintabGridModel)
    {
        this.outer=wintabGridModel;
    }

    @Override
    public void onModelChanged(ModelEvent event)
    {
        if(event.isObservingStatusEvent())
        {
            // The flag is read once here, so every cell gets the same value.
            final boolean observingStatus = outer.isObserving();
            outer.forEachWintab(new ObservingStatusUpdater(this,observingStatus));
        }
    }
}
