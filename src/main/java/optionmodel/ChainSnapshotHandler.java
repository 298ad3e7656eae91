/*
 * Collects the greeks for a single contract from a model data snapshot into a target collection,
 * then hands itself back to the pricer for release. Only one snapshot is recorded per handler
 * instance.
 */
package optionmodel;

import com.ib.jolt.ref.contract.ContractID;
import com.ib.nia.model.data.GreekValues;
import com.ib.nia.model.data.ModelData;
import com.ib.nia.service.ModelDataRequest;

import java.util.Map;

import jutils.Log;

class ChainSnapshotHandler extends ModelDataRequest {
	final OptionPricer model;
	final SnapshotGreeks target;
	/**
	 * Set once a snapshot has been copied into the target, so later snapshots are ignored.
	 */
	private boolean done = false;
	
	ChainSnapshotHandler(OptionPricer model, ContractID ec, double x, double y, long timeout, SnapshotGreeks target) {
		super(ec, x, y, timeout);
		this.model = model;
		this.target = target;
	}
	
	@Override
	public void onSnapshot(Map<ContractID,ModelData> values) {
		// This return sits outside the try, so a repeat callback does not reach the finally block
		// and does not release the handler a second time.
		if (done) return;
		try {
			// only the first entry is used
			for (Map.Entry<ContractID,ModelData> entry : values.entrySet()) { 
				ModelData calculation = entry.getValue();
				GreekValues result = calculation.getGreeks();
				// capture all the greek stats 
				GreekSet g = new GreekSet(result.getDelta(), 
						result.getGamma(), result.getVega(), 
						result.getTheta(), result.getRho());
				// The greeks are stored under the model data's own key, not the map entry's key.
				target.put(calculation.getKey(), g); 
				done = true;
				break;
			}
		} catch (Exception e) { Log.error(e); }
		finally { OptionPricer.releaseHandler(model, this); }
	}
}
