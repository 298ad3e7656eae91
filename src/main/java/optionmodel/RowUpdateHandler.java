/*
 * Applies a calculator result to one instrument row and reports to a row update listener. The
 * pricer releases the handler after both success and error.
 */
package optionmodel;

import com.ib.jolt.ref.contract.ContractID;
import com.ib.nia.model.Calculator;
import com.ib.nia.service.CalculatorRequest;

import jclient.Instrument2;
import jclient.RowUpdateListener;

class RowUpdateHandler extends CalculatorRequest {
	final OptionPricer model;
	final Instrument2 row;
	final RowUpdateListener handler;

	RowUpdateHandler(OptionPricer model, ContractID ec, Instrument2 row, RowUpdateListener handler) {
		super(ec);
		this.model = model;
		this.row = row;
		this.handler = handler;
	}

	@Override
	public void onData(Calculator calculator) {
		// The row is updated before the listener is called, so the listener sees the new values.
		OptionPricer.applyRowUpdate(model, row, calculator);
		handler.onUpdate(row.getRecord());
		OptionPricer.releaseHandler(model, this);
	}
    
    @Override
    public void onError(String error) {
    	// On error the handler is released before the listener is told, using a contract id built
    	// from the row's conid.
    	OptionPricer.releaseHandler(model, this);
    	handler.onError(new ContractID(row.getConid()), error);
    }
}
