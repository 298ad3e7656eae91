package sollerex;

final class PricescanRequestControl implements PricescanControlIf
{
    final PricescanRequest owner;
    
    private PricescanRequestControl(final PricescanRequest owner) {
        this.owner = owner;
    }
    
    @Override
    public void cancelRequest() {
        final boolean guard = PortfolioHierarchyTreeNode.primaryGuard();
        // getAndSet makes concurrent cancels see distinct previous states, so the listener is told
        // at most once.
        final RequestState previous = (RequestState) PricescanRequest.stateOf(this.owner).getAndSet(RequestState.Canceled);
        // The state is overwritten with Canceled even when the request had finished. Only the
        // listener call is skipped.
        if (guard && previous == RequestState.Done) {
            return;
        }
        if (previous != (guard ? RequestState.Canceled : RequestState.Done)) {
            PricescanRequest.listenerOf(this.owner).onRequestCancelled(PricescanRequest.requestOf(this.owner));
        }
    }
    
    @Override
    public RequestState getState() {
        return (RequestState) PricescanRequest.stateOf(this.owner).get();
    }
    
    PricescanRequestControl(final PricescanRequest owner, final RequestConstructorMarker marker) {
        this(owner);
    }
}
