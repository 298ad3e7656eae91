package trader.common.data;

import jclient.BotRequest;

/**
 * Receives the request that a typed symbol resolved to; an invalid request when it resolved to
 * none.
 */
public interface DataCallback {

    void onRequestResolved(BotRequest request);
}
