package optionmodel;

import com.ib.jolt.ref.contract.ContractID;
import com.ib.nia.model.data.VolatilityData;
import com.ib.nia.service.VolatilityRequest;

import java.util.Map;

class ModelUpdateHandler extends VolatilityRequest {
	final AbstractOptionModel owner;
	
	ModelUpdateHandler(AbstractOptionModel owner, ContractID contract) { 
		super(contract);
		this.owner = owner;
	}

	@Override
	public void onSnapshot(Map<ContractID, VolatilityData> values) {
		// stop calculator updates when the model no longer accepts them
		if (!owner.getModel().acceptsUpdates(
				owner.getMarketDataType(), owner.getCalculationMode()))
			owner.stopCalculatorUpdates();
		
		// nothing to update until the calculator is in place
		if (AbstractOptionModel.getCalculatorOf(owner)==null) return;
		// A null map is ignored. A contract missing from the map gives a null itm, which goes to
		// isUsableData.
		if (values==null) return;
		VolatilityData itm = values.get(owner.getModel().getContract());
		
		// pass the new volatility model to the calculator
		if (owner.isUsableData(itm)) 
			synchronized (AbstractOptionModel.getCalculatorOf(owner)) { 
				AbstractOptionModel.getCalculatorOf(owner).setVolatilityModel(itm.getVolatilityModel());
			}  
		// now fire an update 
		owner.getModel().calculate(owner.getCalculationMode());
	}
}
