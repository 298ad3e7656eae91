/*
 * Wraps a fundamentals listener so that loaded or updated fundamentals reach it only after a
 * ratios request for the same instrument answers. On data it creates a RatiosCallbackForwarder
 * holding the contract, type and data, then requests ratios through
 * FundamentalsCommandBase.client(). That forwarder later calls this wrapper's listener field.
 * Warnings and errors skip the ratios step and go straight to the wrapped listener.
 */
package feature.bot.statemachine.commands;

import feature.company.fundamentals.FundamentalsData;
import feature.company.fundamentals.FundamentalsListener;
import feature.company.fundamentals.types.FundamentalsType;

import jclient.ContractValidator;
import jclient.Instrument2;

class FundamentalsCallbackForwarder implements FundamentalsListener {
    /**
     * Read directly by RatiosCallbackForwarder, which delivers the stored fundamentals to it.
     */
    final FundamentalsListener listener;
    final Instrument2 instrument;
    final FundamentalsOverviewCommand command;

    FundamentalsCallbackForwarder(FundamentalsOverviewCommand command, FundamentalsListener fundamentalsListener, Instrument2 instrument) {
        this.command = command;
        this.listener = fundamentalsListener;
        this.instrument = instrument;
    }

    @Override
    public void onDataUpdated(ContractValidator contractValidator, FundamentalsType fundamentalsType, FundamentalsData fundamentalsData) {
        // Loads and updates take the same path, so whether the listener later gets onDataLoaded or
        // onDataUpdated is decided by the ratios callback, not by which of these two fired.
        loadRatios(contractValidator, fundamentalsType, fundamentalsData);
    }

    @Override
    public void onDataLoaded(ContractValidator contractValidator, FundamentalsType fundamentalsType, FundamentalsData fundamentalsData) {
        loadRatios(contractValidator, fundamentalsType, fundamentalsData);
    }

    @Override
    public void onWarning(ContractValidator contractValidator, FundamentalsType fundamentalsType, String message) {
        this.listener.onWarning(contractValidator, fundamentalsType, message);
    }

    @Override
    public void onError(ContractValidator contractValidator, FundamentalsType fundamentalsType, String message) {
        this.listener.onError(contractValidator, fundamentalsType, message);
    }

    // fundamentals are passed on only after the ratios for the instrument have been requested
    private void loadRatios(ContractValidator contractValidator, FundamentalsType fundamentalsType, FundamentalsData fundamentalsData) {
        RatiosCallbackForwarder callback = new RatiosCallbackForwarder(this, contractValidator, fundamentalsType, fundamentalsData);
        // Each fundamentals callback issues its own ratios request with a new forwarder, so three
        // updates lead to three ratios requests.
        FundamentalsCommandBase.client().ratios().request(this.instrument, callback);
    }
}
