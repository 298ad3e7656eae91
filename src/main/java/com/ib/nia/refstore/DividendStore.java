/*
 * Holds one dividend series per contract for a single channel, keyed by the Contract that the
 * shared ContractStore returns for the series' id, alongside pending ids and names per id. A
 * series whose id the ContractStore does not hold is dropped, with an error logged only on the
 * store path. storeDividend overwrites and clears the pending mark and name; publishDividend fills
 * only an empty slot and writes to the history database unless the channel is AUTO.
 * refreshDividend only removes the entry, leaving the slot free for the next store or publish.
 */
package com.ib.nia.refstore;

import com.ib.jolt.ref.contract.Contract;
import com.ib.jolt.ref.contract.ContractID;
import com.ib.jolt.ref.dividend.DividendSeries;
import com.ib.jolt.util.LogWriter;
import com.ib.nia.histdb.HistDbWriter;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class DividendStore {
	private final HistDbWriter histDb;
	private final ChannelType channel;
	private final Map<Contract, DividendSeries> dividends = new HashMap<Contract, DividendSeries>();
	private final ContractStore contracts;
	private final Map<ContractID, String> names = new HashMap<ContractID, String>();
	private final Set<ContractID> pendingIds = new HashSet<ContractID>();

	public DividendStore(final HistDbWriter histDb, ChannelType channel, ContractStore contracts) {
		this.histDb = histDb;
		this.channel = channel;
		this.contracts = contracts;
	}

	public ChannelType getChannel() {
		return channel;
	}

	protected void storeDividend(DividendSeries dividend) {

		final Contract contract = contracts.getContract(dividend.getConid());
		if (contract == null) {
			LogWriter.Error(this, "No contract for dividend ", dividend.getConid());
			return;
		}
		dividends.put(contract, dividend);
		pendingIds.remove(dividend.getConid());
		names.remove(dividend.getConid());
	}

	protected void publishDividend(DividendSeries dividend) {
		final Contract contract = contracts.getContract(dividend.getConid());
		if (contract == null)
			return;
		// A series already held wins, and unlike storeDividend the pending mark and name are left
		// untouched.
		if (dividends.get(contract) != null)
			return;
		dividends.put(contract, dividend);
		// AUTO series are cached but never written to the history database.
		if (ChannelType.AUTO.equals(channel))
			return;
		histDb.writeDividend(dividend, channel);
	}

	public DividendSeries getDividend(Contract contract) {
		return dividends.get(contract);
	}

	public void refreshDividend(DividendSeries dividend) {
		// The passed series is used only for its id; removeDividend ignores a null contract when
		// the id is unknown.
		removeDividend(contracts.getContract(dividend.getConid()));
	}

	public void removeDividend(Contract contract) {
		if (contract == null)
			return;
		dividends.remove(contract);
		pendingIds.remove(contract.getConid());
		names.remove(contract.getConid());
	}

	public void markPending(ContractID id) {
		pendingIds.add(id);
	}

	public boolean isPending(ContractID id) {
		return pendingIds.contains(id);
	}

	public boolean hasDividend(Contract contract) {
		// A pending id counts as covered, so it reports true before any series arrives.
		return isPending(contract.getConid()) || getDividend(contract) != null;
	}

	public void setName(ContractID id, String name) {
		names.put(id, name);
	}

	public String getName(ContractID id) {
		return names.get(id);
	}
}
