package com.ib.nia;

/**
 * The features of the analytics client that settings can switch on.
 */
public enum NiaFeature {
    /** implied volatilities computed from bid and ask in the client */
    FRONTEND_BIDASK_IV
}
