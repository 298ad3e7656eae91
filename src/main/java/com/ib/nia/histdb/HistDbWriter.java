package com.ib.nia.histdb;

import com.ib.jolt.ref.ContractRef;
import com.ib.jolt.ref.contract.ContractID;
import com.ib.jolt.ref.dividend.DividendSeries;
import com.ib.jolt.ref.interest.Bar2;
import com.ib.jolt.ref.interest.Currency;
import com.ib.nia.control.ControlSession;
import com.ib.nia.refstore.ChannelType;
import com.ib.nia.service.ContractGroup;
import com.ib.nia.service.DbRecord;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps the reference data published on non-automatic channels (manual dividends and rates), the
 * latest of each contract or currency per channel, and the named history groups of each contract
 * (their stored records), which the history requests list, update and copy.
 */
public class HistDbWriter implements ControlSession {

    private final Map<ChannelType, Map<ContractID, DividendSeries>> dividends = new HashMap<>();
    private final Map<ChannelType, Map<Currency, Bar2>> rates = new HashMap<>();
    private final Map<ContractRef, Map<String, Group>> groups = new HashMap<>();
    private final Map<ContractRef, Group> lastUpdated = new HashMap<>();
    private long nextId;

    /** A stored history group: its record in the history list and its content. */
    private static final class Group {
        final DbRecord record;
        List<DbRecord> content;

        Group(DbRecord record, List<DbRecord> content) {
            this.record = record;
            this.content = content;
        }
    }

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

    /**
     * @return the group of that name stored for the contract; null if none
     */
    public synchronized ContractGroup findGroup(ContractRef scope, String name) {
        Map<String, Group> m = groups.get(scope);
        return m == null || !m.containsKey(name) ? null : new ContractGroup(scope, name);
    }

    /**
     * Makes the contract's history list known, so that it is listed even while it holds no group.
     */
    public synchronized void loadGroupsForContract(ContractRef contract) {
        groups.computeIfAbsent(contract, c -> new LinkedHashMap<>());
    }

    /**
     * Stores the content under the name, replacing the group's earlier content.
     */
    public synchronized void update(ContractRef scope, String name, List<DbRecord> content) {
        Map<String, Group> m = groups.computeIfAbsent(scope, c -> new LinkedHashMap<>());
        Group g = m.get(name);
        List<DbRecord> copy = content == null ? Collections.emptyList() : new ArrayList<>(content);
        if (g == null) {
            g = new Group(new DbRecord(scope, ++nextId, name), copy);
            m.put(name, g);
        } else {
            g.content = copy;
        }
        lastUpdated.put(scope, g);
    }

    /**
     * Stores a copy of the contract's last updated group under a new name; nothing if it has none.
     */
    public synchronized void saveAs(ContractRef scope, String name) {
        Group last = lastUpdated.get(scope);
        if (last != null) {
            update(scope, name, last.content);
        }
    }

    /**
     * @return one record (id, name) per group of the contract; null if the contract is unknown
     */
    public synchronized List<DbRecord> getHistoryList(ContractRef scope) {
        Map<String, Group> m = groups.get(scope);
        if (m == null) {
            return null;
        }
        List<DbRecord> list = new ArrayList<>();
        for (Group g : m.values()) {
            list.add(g.record);
        }
        return list;
    }
}
