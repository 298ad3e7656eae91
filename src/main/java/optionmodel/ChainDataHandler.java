/*
 * Receives a calculator for the owning model, stores it on the owner, cancels any pending
 * subscription and then asks the owner's model to recalculate in the owner's calculation mode.
 */
package optionmodel;

import com.ib.jolt.ref.contract.ContractID;
import com.ib.nia.model.Calculator;
import com.ib.nia.service.CalculatorRequest;

class ChainDataHandler extends CalculatorRequest {
	final AbstractOptionModel owner;
	
	ChainDataHandler(AbstractOptionModel owner, ContractID contract) {
		super(contract);
		this.owner = owner;
	}
	
	@Override
	public void onData(Calculator calculator) {
		AbstractOptionModel.setCalculatorOf(owner, calculator);
		// the calculator is in place, so a pending subscription is no longer needed
		if (AbstractOptionModel.getSubscriptionOf(owner)!=null) { 
			AbstractOptionModel.getSubscriptionOf(owner).cancel();
			AbstractOptionModel.setSubscriptionOf(owner, null);
		}
		// Recalculation runs only after the calculator is stored, so the model sees the new
		// calculator.
		owner.getModel().calculate(owner.getCalculationMode());
	}
}
