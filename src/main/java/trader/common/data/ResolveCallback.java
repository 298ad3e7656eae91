package trader.common.data;

/**
 * Told when the contract that a price quote stands for is resolved.
 */
public interface ResolveCallback<C> {

    /** The quote's contract is resolved (or needs no resolving); the quote is handed on. */
    void onResolved(C quote);
}
