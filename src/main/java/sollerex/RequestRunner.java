/*
 * Runs one pricescan collection for a PricescanRequest. With primaryGuard true, run first moves
 * the request's shared state from Constructed to PscanCollection by compareAndSet. A canceled or
 * already started request is therefore skipped, and at most one runner collects. Exceptions from
 * collect are logged against the owner instead of being thrown.
 */
package sollerex;

import com.ib.jolt.util.LogWriter;

final class RequestRunner implements Runnable
{
    private final PricescanCollector action;
    final PricescanRequest owner;
    
    private RequestRunner(final PricescanRequest owner, final PricescanCollector action) {
        this.owner = owner;
        this.action = action;
    }
    
    @Override
    public void run() {
        final boolean guard = PortfolioHierarchyTreeNode.primaryGuard();
        try {
            if (guard && !PricescanRequest.stateOf(this.owner).compareAndSet(PricescanControlIf.RequestState.Constructed, PricescanControlIf.RequestState.PscanCollection)) {
                return;
            }
            this.action.collect();
        }
        catch (Exception ex) {
            LogWriter.Error(this.owner, PricescanRequest.logNameOf(this.owner), ex);
        }
    }
    
    RequestRunner(final PricescanRequest owner, final PricescanCollector action, final RequestConstructorMarker marker) {
        this(owner, action);
    }
}
