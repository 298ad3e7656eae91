/*
 * Receives fitted volatility curves and wraps each one in a FitCurveTask given to the cache
 * holder's curve handler, which applies the curve when it runs that task.
 */
package ia.jalvatra;

import com.ib.jolt.ref.IVFitCurve;
import com.ib.jolt.util.Consumer;

class FitCurveConsumer
    implements Consumer<IVFitCurve>
{
    final RecObserver owner;
    final CacheHolder cacheHolder;
    
    FitCurveConsumer(
            final RecObserver _owner,
            final CacheHolder _cacheHolder) {
        super();
        owner = _owner;
        cacheHolder = _cacheHolder;
    }
    
    @Override
    public void consume(final IVFitCurve _ivcl)
    {
        CacheHolder.getCurveHandler(cacheHolder).execute(new FitCurveTask(this, _ivcl));
    }
}
