package com.ib.nia.refstore;

import com.ib.jolt.ref.contract.ContractID;

/**
 * A reference to a contract held in the stores, by its id.
 */
public class ContractRef {

	private final ContractID contractId;

	public ContractRef(ContractID contractId) {
		this.contractId = contractId;
	}

	public ContractID getContractId() {
		return contractId;
	}

	@Override
	public boolean equals(Object other) {
		return other instanceof ContractRef && ((ContractRef) other).contractId.equals(contractId);
	}

	@Override
	public int hashCode() {
		return contractId.hashCode();
	}

	@Override
	public String toString() {
		return "ref " + contractId;
	}
}
