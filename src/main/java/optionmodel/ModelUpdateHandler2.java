package optionmodel;

import com.ib.jolt.ref.contract.ContractID;
import com.ib.nia.model.data.GreekValues;
import com.ib.nia.model.data.ModelData;
import com.ib.nia.service.ModelDataRequest;

import java.util.Map;

/**
 * Keeps the model data and greeks of its cache up to date with the analytics service: each
 * snapshot replaces them and starts a paced calculation.
 */
class ModelUpdateHandler2 extends ModelDataRequest {
	final OptionModelCache owner;

	ModelUpdateHandler2(OptionModelCache owner) {
		// live updates: no fixed underlying price or volatility, no timeout
		super(new ContractID(owner.getQuantity()), Double.MAX_VALUE, Double.MAX_VALUE, Long.MAX_VALUE);
		this.owner = owner;
	}

	@Override
	public void onSnapshot(Map<ContractID,ModelData> values) {
		for (ModelData data : values.values()) {
			OptionModelCache.setModelData(owner, data);
			GreekValues g = data.getGreeks();
			if (g != null)
				OptionModelCache.setGreeks(owner, new GreekSet(g.getDelta(), g.getGamma(), g.getVega(), g.getTheta(), g.getRho()));
			OptionModelCache.setCalcPending(owner, false);
		}
		if (!values.isEmpty()) owner.getSnapshot().calculate(EquityOptionModel.CalculationMode.PACED);
	}
}
