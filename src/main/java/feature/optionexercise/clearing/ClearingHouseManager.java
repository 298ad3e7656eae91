package feature.optionexercise.clearing;

import jclient.Instrument2;

/**
 * Gives what the clearing house told of a contract; the exercise orders read their deadlines here.
 */
public interface ClearingHouseManager {
    /** The entry of the contract, or null while the clearing house told nothing of it. */
    ClearingEntry getEntry(Instrument2 contract);
}
