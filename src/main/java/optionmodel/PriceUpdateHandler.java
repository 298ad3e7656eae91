package optionmodel;

import com.ib.jolt.ref.contract.ContractID;
import com.ib.nia.model.data.ImpliedVolatilityData;

import java.util.Map;

/**
 * Keeps the implied volatilities and prices of its cache up to date with the analytics service:
 * each snapshot replaces them and starts a paced calculation.
 */
class PriceUpdateHandler {
	final OptionModelCache owner;
	final ContractID contract;

	PriceUpdateHandler(OptionModelCache owner, ContractID contract) {
		this.owner = owner;
		this.contract = contract;
	}

	ContractID getContract() {
		return contract;
	}

	public void onSnapshot(Map<ContractID, ImpliedVolatilityData> values) {
		for (ImpliedVolatilityData data : values.values())
			OptionModelCache.setImpliedVolData(owner, data);
		if (!values.isEmpty()) owner.getSnapshot().calculate(EquityOptionModel.CalculationMode.PACED);
	}
}
