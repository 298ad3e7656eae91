package com.ib.nia.omed.model.control;

import com.ib.jolt.ref.contract.ContractID;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

/**
 * The contract a view's header shows; the header follows its changes.
 */
public class HeaderPanelModel {

	private final List<Consumer<ContractID>> listeners = new CopyOnWriteArrayList<Consumer<ContractID>>();
	private volatile ContractID contract;

	public HeaderPanelModel(ContractID contract) {
		this.contract = contract;
	}

	public ContractID getContract() {
		return contract;
	}

	public void setContract(ContractID contract) {
		this.contract = contract;
		for (Consumer<ContractID> l : listeners)
			l.accept(contract);
	}

	public void addListener(Consumer<ContractID> listener) {
		listeners.add(listener);
	}
}
