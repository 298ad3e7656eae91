package com.ib.nia.refstore;

import com.ib.jolt.ref.contract.ContractID;

/**
 * A channel whose data is taken from one contract.
 */
public class ContractChannel extends ChannelType {

	private final ContractID contract;

	public ContractChannel(String name, ContractID contract) {
		super(name);
		this.contract = contract;
	}

	public ContractID getContract() {
		return contract;
	}
}
