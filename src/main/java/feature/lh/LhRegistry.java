package feature.lh;

import jclient.Instrument2;

/**
 * Where the liquid hours of contracts are kept: those that arrived are given at once; a listener
 * added for a contract is told once its hours arrive.
 */
public interface LhRegistry {
    /** The hours of the contract, or null while none have arrived. */
    LhEntry get(Instrument2 contract);

    void addListener(Instrument2 contract, LiquidHoursCallback listener);
}
