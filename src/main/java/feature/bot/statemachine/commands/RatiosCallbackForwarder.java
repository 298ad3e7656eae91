/*
 * Receives the ratios answer for one fundamentals callback and passes the fundamentals captured
 * then to the listener held by the FundamentalsCallbackForwarder. The RatiosData itself is never
 * passed on; it only decides which listener method fires and when.
 */
package feature.bot.statemachine.commands;

import feature.company.fundamentals.FundamentalsData;
import feature.company.fundamentals.types.FundamentalsType;
import feature.company.ratios.RatiosData;
import feature.company.ratios.RatiosListener;

import jclient.ContractValidator;
import jclient.Instrument2;

class RatiosCallbackForwarder implements RatiosListener {
    final ContractValidator contract;
    final FundamentalsType type;
    final FundamentalsData data;
    final FundamentalsCallbackForwarder forwarder;

    RatiosCallbackForwarder(FundamentalsCallbackForwarder forwarder, ContractValidator contractValidator, FundamentalsType fundamentalsType, FundamentalsData fundamentalsData) {
        this.forwarder = forwarder;
        this.contract = contractValidator;
        this.type = fundamentalsType;
        this.data = fundamentalsData;
    }

    @Override
    public void onRatiosLoaded(Instrument2 instrument, RatiosData ratiosData) {
        // Loaded ratios lead to onDataLoaded and updated ratios to onDataUpdated, each carrying
        // the stored contract, type and data.
        this.forwarder.listener.onDataLoaded(this.contract, this.type, this.data);
    }

    @Override
    public void onRatiosUpdated(Instrument2 instrument, RatiosData ratiosData) {
        this.forwarder.listener.onDataUpdated(this.contract, this.type, this.data);
    }

    @Override
    public void onRatiosError(Instrument2 instrument, String message) {
        // A ratios error is reported against the fundamentals contract and type, using the ratios
        // message.
        this.forwarder.listener.onError(this.contract, this.type, message);
    }

    @Override
    public void onRatiosWarning(Instrument2 instrument, String message) {
        this.forwarder.listener.onError(this.contract, this.type, message);
    }
}
