/*
 * Visitor that hands one observing flag, captured at construction, to each visited wintab's model
 * when that model is ObservingAware.
 */
package veldaren.wintab.grid;

import veldaren.wintab.ObservingAware;
import veldaren.wintab.Wintab;

/** Wintab observing status updater. */
class ObservingStatusUpdater implements WintabVisitor
{
    final   ObservingStatusListener outer;
    final boolean observingStatus;

    ObservingStatusUpdater(ObservingStatusListener observingStatusListener,boolean observingStatus)
    {
        this.outer=observingStatusListener;
        this.observingStatus=observingStatus;
    }

    @Override
    public void visit(Wintab it)
    {
        // A null model, or one that is not ObservingAware, fails the instanceof test and is
        // skipped.
        if(it.getModel() instanceof ObservingAware) {
            ((ObservingAware) it.getModel()).updateObserving(observingStatus);
        }
    }

}
