package trader.common.data;

import jclient.SymbolRequest;

/**
 * Receives the request that a typed symbol resolved to; an invalid request when it resolved to
 * none.
 */
public interface DataCallback {

    void onRequestResolved(SymbolRequest request);
}
