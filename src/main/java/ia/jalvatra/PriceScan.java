package ia.jalvatra;

import com.ib.jolt.ref.contract.ContractID;

/**
 * A price scan that the risk client runs under a key: over the underlying of its reference
 * contract, or over all underlyings while that contract is unresolved; pending while its
 * subscription is on the way. Its model holds the scan's values.
 */
public class PriceScan {
	private final CacheHolder model;
	private volatile ContractID refContract;
	private volatile boolean allUnderlyings;
	private volatile boolean pending = true;

	public PriceScan(CacheHolder model) {
		this.model = model;
	}

	public CacheHolder model() {
		return model;
	}

	public ContractID getRefContract() {
		return refContract;
	}

	void setRefContract(ContractID refContract) {
		this.refContract = refContract;
	}

	public boolean isAllUnderlyings() {
		return allUnderlyings;
	}

	void setAllUnderlyings(boolean allUnderlyings) {
		this.allUnderlyings = allUnderlyings;
	}

	public boolean isPending() {
		return pending;
	}

	void setPending(boolean pending) {
		this.pending = pending;
	}
}
