/*
 * Applies a calculator result to a row and an option position held only through weak references,
 * so a pending request does not keep them alive. If the row has been collected nothing is applied.
 * The handler always removes itself from the pricer's registry.
 */
package optionmodel;

import com.ib.jolt.ref.contract.ContractID;
import com.ib.nia.model.Calculator;
import com.ib.nia.service.CalculatorRequest;

import java.lang.ref.WeakReference;

import jclient.Instrument2;
import jclient.Position;

import jutils.Log;

class WeakRowHandler extends CalculatorRequest {
	final OptionPricer model;
	final WeakReference rowRef, optionRef;
	
	WeakRowHandler(OptionPricer model, ContractID ec, WeakReference rowRef, WeakReference optionRef) {
		super(ec);
		this.model = model;
		this.rowRef = rowRef;
		this.optionRef = optionRef;
	}
	
	@Override
	public void onData(Calculator calculator) {
		// The references are raw, so each is cast to its expected type.
		Instrument2 row = (Instrument2)rowRef.get();
		Position option = (Position)optionRef.get();
		if (row != null) {
			OptionPricer.applyRowUpdate(model, row, calculator);
			if (option != null) {
				// The position is updated only after its row has been updated.
				OptionPricer.applyPositionUpdate(model, option);
			}
			else Log.warn("EquityOptionModelManager, NiaService: response arrived but Row no longer exisits. EC: "+row.getConid());
		}
		// Removal runs whether or not either referent is still present.
		OptionPricer.getRegistry(model).remove(this);
	}
}
