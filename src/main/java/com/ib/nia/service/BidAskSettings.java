package com.ib.nia.service;

/**
 * Whether the implied volatilities of bid and ask are computed in this application (local) or
 * taken from the analytics server.
 */
public class BidAskSettings {

    private volatile boolean local;

    public boolean isLocal() {
        return local;
    }

    public void setLocal(boolean local) {
        this.local = local;
    }

    /** Same as setLocal: the name the lifecycle handler uses. */
    public void setLocalMode(boolean local) {
        setLocal(local);
    }
}
