package ia.jalvatra;

import com.ib.jolt.ref.contract.ContractID;

import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import jalvatra.api.ContractParameterITF;
import jalvatra.api.ContractRiskITF;
import jalvatra.api.ExtendedAttributeDescriptor;
import jalvatra.api.RiskMeasureValue;

/**
 * The risk client's entry of one contract: its reference futures (for an underlying priced off
 * futures) and whether its data changed since the last update.
 */
public class JalvaTraEntry implements ContractRiskITF {
	private final ContractID contractId;
	private volatile Set<JalvaTraEntry> referenceFutures = Collections.emptySet();
	private volatile boolean changed;
	private volatile RiskMeasureValue measure;
	private final Map<ExtendedAttributeDescriptor<?>, Object> attributes = new ConcurrentHashMap<>();
	private volatile boolean resolved;
	private volatile ContractParameterITF contractParameter;
	private final IRiskMeasureUpdate riskMeasure = new IRiskMeasureUpdate() {
		@Override
		@SuppressWarnings("unchecked")
		public <T> T getExtendedAttribute(ExtendedAttributeDescriptor<T> descriptor) {
			return (T) attributes.get(descriptor);
		}

		@Override
		public void setPrice(RiskMeasureValue value) {
			setMeasure(value);
		}

		@Override
		public RiskMeasureValue getValue() {
			return measure;
		}

		@Override
		public boolean isPriced() {
			return measure != null;
		}

		@Override
		public boolean isResolved() {
			return resolved;
		}

		@Override
		public boolean isReady() {
			if (!isPriced() || !resolved) {
				return false;
			}
			for (JalvaTraEntry future : referenceFutures) {
				if (!future.riskMeasure.isPriced() || !future.resolved) {
					return false;
				}
			}
			return true;
		}
	};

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

	/** The parameters the contract is priced with; null until its details arrived. */
	@Override
	public ContractParameterITF getContractParameter() {
		return contractParameter;
	}

	void setContractParameter(ContractParameterITF contractParameter) {
		this.contractParameter = contractParameter;
	}

	/** The measures the risk engine gave the contract (its close price...), by descriptor. */
	@Override
	public IRiskMeasureUpdate getRiskMeasure() {
		return riskMeasure;
	}

	public <T> void setExtendedAttribute(ExtendedAttributeDescriptor<T> descriptor, T value) {
		if (value == null) {
			attributes.remove(descriptor);
		} else {
			attributes.put(descriptor, value);
		}
	}

	/** The latest price the contract is marked at, or null. */
	public RiskMeasureValue getMeasure() {
		return measure;
	}

	void setMeasure(RiskMeasureValue measure) {
		this.measure = measure;
		changed = true;
	}

	/** The contract's details arrived. */
	void setResolved() {
		resolved = true;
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
