package com.ib.nia.histdb;

import com.ib.jolt.ref.contract.ContractID;
import com.ib.jolt.ref.dividend.DividendSeries;
import com.ib.jolt.ref.interest.Bar2;
import com.ib.jolt.ref.interest.Currency;
import com.ib.nia.refstore.ChannelType;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps the reference data published on non-automatic channels (manual dividends and rates), the
 * latest of each contract or currency per channel.
 */
public class HistDbWriter {

    private final Map<ChannelType, Map<ContractID, DividendSeries>> dividends = new HashMap<>();
    private final Map<ChannelType, Map<Currency, Bar2>> rates = new HashMap<>();

    public synchronized void writeDividend(DividendSeries dividend, ChannelType channel) {
        dividends.computeIfAbsent(channel, c -> new HashMap<>()).put(dividend.getContractId(), dividend);
    }

    public synchronized void writeRate(Bar2 rate, ChannelType channel) {
        rates.computeIfAbsent(channel, c -> new HashMap<>()).put(rate.getCurrency(), rate);
    }

    /**
     * @return the dividends written for the contract on the channel; null if none
     */
    public synchronized DividendSeries readDividend(ContractID contract, ChannelType channel) {
        Map<ContractID, DividendSeries> m = dividends.get(channel);
        return m == null ? null : m.get(contract);
    }

    /**
     * @return the rates written for the currency on the channel; null if none
     */
    public synchronized Bar2 readRate(Currency currency, ChannelType channel) {
        Map<Currency, Bar2> m = rates.get(channel);
        return m == null ? null : m.get(currency);
    }
}
