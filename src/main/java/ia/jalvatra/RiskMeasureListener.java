/*
 * Callback that receives one risk measure value for a contract.
 */
package ia.jalvatra;

import com.ib.jolt.ref.contract.ContractID;

import jalvatra.api.RiskMeasureValue;

public interface RiskMeasureListener {
	public void onMeasure(ContractID cid,RiskMeasureValue value);
}
