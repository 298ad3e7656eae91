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
        // getAndUpdate makes concurrent cancels see distinct previous states, so the listener is told
        // at most once. A finished request keeps Done, and the listener call is skipped.
        final RequestState previous = PricescanRequest.stateOf(this.owner).getAndUpdate(s -> s == RequestState.Done ? s : RequestState.Canceled);
        if (guard && previous == RequestState.Done) {
            return;
        }
        if (previous != (guard ? RequestState.Canceled : RequestState.Done)) {
            PricescanRequest.listenerOf(this.owner).onRequestCancelled(PricescanRequest.requestOf(this.owner));
        }
    }
    
    @Override
    public RequestState getState() {
        return PricescanRequest.stateOf(this.owner).get();
    }
    
    PricescanRequestControl(final PricescanRequest owner, final RequestConstructorMarker marker) {
        this(owner);
    }
}
