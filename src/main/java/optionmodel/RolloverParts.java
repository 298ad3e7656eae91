package optionmodel;

import java.util.Map;

import com.ib.jolt.ref.contract.ContractID;

import com.ib.nia.refstore.ContractRef;

/**
 * The parts of the option pricer that its reference contract rollover reaches: the price sources
 * of the indexes, the contract dependencies and the store of the chosen reference contracts.
 */
class RolloverParts {
	private RolloverParts() {
	}

	static OptionPricer priceSources(OptionPricer model) {
		return model;
	}

	static OptionPricer dependencies(OptionPricer model) {
		return model;
	}

	static Map<ContractID, ContractRef> refStore(OptionPricer model) {
		return OptionPricer.referenceContracts(model);
	}
}
