/*
 * Applies one fitted curve to the underlying of the consumer's observer through the curve handler,
 * reading both from its parent at run time rather than at creation.
 */
package ia.jalvatra;

import com.ib.jolt.ref.IVFitCurve;

class FitCurveTask
    implements Runnable
{
    final FitCurveConsumer parent;
    final IVFitCurve curve;

    FitCurveTask(
            final FitCurveConsumer _parent,
            final IVFitCurve _curve)
    {
        super();
        parent = _parent;
        curve = _curve;
    }

    @Override
    public void run() {
        CacheHolder.getCurveHandler(parent.cacheHolder).applyFitCurve(RecObserver.getUnderlying(parent.owner), curve);
    }
}
