package veldaren.contract;

/**
 * Receives the results of a data request made for a contract.
 */
public interface DataRequestCallback {
}
