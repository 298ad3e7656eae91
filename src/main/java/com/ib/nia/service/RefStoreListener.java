package com.ib.nia.service;

import com.ib.jolt.ref.contract.ContractID;
import com.ib.jolt.ref.dividend.DividendSeries;
import com.ib.jolt.ref.interest.ContractRate;
import com.ib.jolt.ref.interest.Currency;
import com.ib.jolt.ref.interest.InterestRateRef;
import com.ib.jolt.ref.price.Quote;
import com.ib.nia.refstore.ChannelType;

/**
 * Interface to receive updates from the RefStore
 */
public interface RefStoreListener {

    /**
     * Set new or populate existing currency.
     * @param currency Currency
     * @param ct specifies kind of reference
     */
    public void onCurrency(Currency currency, ChannelType ct);
    
    /**
     * Set or populate contract specified by ContractID
     * @param contract Contract instance
     * @param ct specifies kind of reference
     */
    public void onContract(ContractID contract, ChannelType ct);
    
    /**
     * Remove Contract specified by ContractID
     * @param contract Contract instance
     * @param ct specifies kind of reference
     */
    public void onContractRemoved(ContractID contract, ChannelType ct);

    /**
     * Set new or populate existing interest rate
     * @param irr InterestRateRef
     * @param ct specifies kind of reference
     */
    public void onInterestRate(InterestRateRef irr, ChannelType ct);

    /**
     * Populates Dividends
     * @param ds DividendSeries
     * @param ct specifies kind of reference
     */
    public void onDividend(DividendSeries ds, ChannelType ct);

    /**
     * Populates Quote
     * @param quote Quote
     * @param ct specifies kind of reference
     */
    public void onQuote(Quote quote, ChannelType ct);
    
    /**
     * Sets contract value
     * @param conid ContractID
     * @param value Value
     */
    public void onContractValue(ContractID conid, Double value);

    /**
     * Sets contract rate
     * @param conid ContractID
     * @param contractRate rate
     */
    public void onContractRate(ContractID conid, ContractRate contractRate);
    
    /**
     * Populate contract pair
     * @param futureConid first ContractID
     * @param undConid second ContractID
     */
    public void onContractPair(ContractID futureConid, ContractID undConid);
}
