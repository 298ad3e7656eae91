package ia.jalvatra;

import com.ib.jolt.ref.contract.ContractID;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * The risk client's entry of one contract: its reference futures (for an underlying priced off
 * futures) and whether its data changed since the last update.
 */
public class JalvaTraEntry {
	private final ContractID contractId;
	private volatile Set<JalvaTraEntry> referenceFutures = Collections.emptySet();
	private volatile boolean changed;

	JalvaTraEntry(ContractID contractId) {
		this.contractId = contractId;
	}

	public ContractID getContractId() {
		return contractId;
	}

	public Set<JalvaTraEntry> getReferenceFutures() {
		return referenceFutures;
	}

	void setReferenceFutures(Set futures) {
		referenceFutures = Collections.unmodifiableSet(new HashSet<JalvaTraEntry>(futures));
	}

	public boolean isChanged() {
		return changed;
	}

	void setChanged(boolean changed) {
		this.changed = changed;
	}

	@Override
	public String toString() {
		return "JalvaTraEntry " + contractId;
	}
}
