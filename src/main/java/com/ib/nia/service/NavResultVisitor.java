package com.ib.nia.service;

import com.ib.jolt.ref.ChannelKey;
import com.ib.jolt.ref.contract.ContractID;
import com.ib.jolt.ref.contract.FutureContract;
import com.ib.jolt.ref.dividend.DividendSeries;
import com.ib.jolt.ref.interest.Currency;
import com.ib.jolt.ref.interest.IndexRate;
import com.ib.jolt.ref.interest.Interest;
import com.ib.jolt.ref.interest.InterestSeries;
import com.ib.nia.model.data.ContractData;
import com.ib.nia.refstore.Channel;
import com.ib.nia.refstore.ChannelMode;
import com.ib.nia.refstore.ChannelType;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Receives the reference data (NAV) results of its contracts. The message calls the on... methods
 * of its sections; they pass on to the listener methods subclasses override: a currency's channel
 * to onInterestChannel, a contract key to onDividendChannel, a secondary key to onPriceChannel,
 * the aliases to onReferenceSelected and an interest curve to onInterest(InterestSeries, ...).
 * Each listener method does nothing unless overridden.
 */
public class NavResultVisitor extends ModelNavVisitor {

    private String label;

    public NavResultVisitor() {
        super();
    }

    public NavResultVisitor(java.util.Collection<ContractID> conids) {
        super(conids);
    }

    // ~ Message sections /.

    public void onLabel(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }

    public void onInterest(Interest interest, ChannelType channel) {
        if (interest instanceof InterestSeries) {
            onInterest((InterestSeries) interest, channel);
        }
    }

    public void onCurrency(Currency currency, ChannelType channel) {
        onInterestChannel(currency, channel);
    }

    public void onContractKey(ContractID contract, ChannelType channel) {
        onDividendChannel(contract, channel);
    }

    public void onSecondaryKey(ContractID contract, ChannelType channel) {
        onPriceChannel(contract, channel);
    }

    public void onAliases(HashMap<ContractID, ContractID> aliases) {
        onReferenceSelected(aliases);
    }

    public void onContractData(HashMap<ContractID, ContractData> data) {
    }

    public void onIndexRates(HashMap<ContractID, IndexRate> rates) {
    }

    public void onFutureChain(ContractID underlying, List<FutureContract> futures) {
    }

    public void onChannelModes(HashMap<ContractID, ChannelMode> contracts, HashMap<ChannelKey, ChannelMode> channels) {
    }

    public void onChannelMode(ChannelKey key, ChannelType channel, Channel.Mode mode) {
    }

    // ~ Listener methods /.

    public void onInterest(InterestSeries curve, ChannelType channel) {
    }

    public void onDividend(DividendSeries series, ChannelType channel) {
    }

    public void onInterestChannel(Currency currency, ChannelType channel) {
    }

    public void onDividendChannel(ContractID contract, ChannelType channel) {
    }

    public void onPriceChannel(ContractID contract, ChannelType channel) {
    }

    public void onReferenceSelected(Map<ContractID, ContractID> referenceContracts) {
    }
}
