package trader.common.data;

import jclient.Instrument2;
import jutils.Log;

/**
 * Receives the answer to a request for a contract definition: the contract, or the reason why
 * there is none. The requester hands it on with add or fail. Receivers name their handlers after
 * what they asked for; each name hands the answer on to the next one, so that a receiver gets it
 * in the first of these handlers that it overrides.
 */
public interface DefinitionCallback {

    /** Hands over the contract that was found. */
    default void add(Instrument2 contract) {
        onDefinition(contract);
    }

    default void onDefined(Instrument2 contract) {
        add(contract);
    }

    /** Hands over the reason why no contract was found. */
    default void fail(String reason) {
        onFailed(reason);
    }

    default void onDefinition(Instrument2 contract) {
        onContract(contract);
    }

    default void onContract(Instrument2 contract) {
        onData(contract);
    }

    default void onData(Instrument2 contract) {
        onDataReady(contract);
    }

    default void onDataReady(Instrument2 contract) {
        onDefinitionLoaded(contract);
    }

    default void onDefinitionLoaded(Instrument2 contract) {
        onInstrument(contract);
    }

    default void onInstrument(Instrument2 contract) {
        onInstrumentConfirm(contract);
    }

    default void onInstrumentConfirm(Instrument2 contract) {
        onLeg(contract);
    }

    default void onLeg(Instrument2 contract) {
        onResolved(contract);
    }

    default void onResolved(Instrument2 contract) {
        Log.debug("Contract definition not handled: " + contract);
    }

    default void onFailed(String reason) {
        onError(reason);
    }

    default void onError(String reason) {
        onDefinitionFailed(reason);
    }

    default void onDefinitionFailed(String reason) {
        onFailure(reason);
    }

    default void onFailure(String reason) {
        onQueryFailed(reason);
    }

    default void onQueryFailed(String reason) {
        onRejected(reason);
    }

    default void onRejected(String reason) {
        onContractFailed(reason);
    }

    default void onContractFailed(String reason) {
        onMessage(reason);
    }

    default void onMessage(String reason) {
        Log.warn("Contract definition failed: " + reason);
    }
}
