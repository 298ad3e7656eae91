/*
 * Finishes a basket item whose instrument has an underlying and a manual beta. The reply for the
 * ultimate underlying registers the position under the instrument's own conid and the beta under
 * the underlying's conid; a rejection rejects the item instead.
 */
package brokerage;

import com.ib.jolt.ref.contract.ContractID;

import java.util.Map;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.atomic.AtomicInteger;

import jbasket.BasketItem;

import jclient.ContractReference;
import jclient.Instrument2;

import jutils.Log;

import trader.common.data.DefinitionCallback;

/**
 * A callback for ultimate underlying resolving
 */
class UnderlyingCallback implements DefinitionCallback {
	final BasketImporter owner;
	private final ContractReference contract;
	private final BasketItem basketItem;
	private final String fileName;
	private final AtomicInteger pendingCount;
	private final Map<ContractID, PriceUtils> positionsByConid;
	private final ConcurrentMap<ContractID, Double> betaByConid;
	private final double delta;
	/**
	 * Conid of the instrument itself, kept so the position stays keyed by it while only the beta
	 * moves to the underlying.
	 */
	private final int conid;
	public UnderlyingCallback(BasketImporter parent, double delta, int conid, 
			BasketItem basketItem, 
			AtomicInteger pendingCount, 
			Map<ContractID, PriceUtils> positionsByConid, 
			ConcurrentMap<ContractID, Double> betaByConid,
			String fileName,
			ContractReference contract) { 
		this.owner = parent;
		this.basketItem = basketItem;
		this.pendingCount = pendingCount;
		this.positionsByConid = positionsByConid;
		this.betaByConid = betaByConid;
		this.fileName = fileName;
		this.conid = conid;
		this.delta = delta;
		this.contract = contract;
	}
	/**
	 * When the two conids differ, registerPosition keeps the first manual beta seen for that
	 * underlying and logs any later ones as duplicates.
	 */
	@Override
	public void onResolved(Instrument2 resolvedContract) {
		owner.registerPosition(
							this.conid, 
							resolvedContract.conid(),
							this.fileName,
							this.pendingCount, 
							this.positionsByConid, 
							this.betaByConid, 
							this.basketItem, 
							this.delta);
	}
	@Override
	public void onRejected(String errorMessage) {
		Log.warn("RiskNav Warn! Rejected ultimate underlying: " + this.contract.toString()
				+ "reason: " + (errorMessage == null ? "unknown" : errorMessage));
		// Mark as rejected
		owner.rejectBasketItem(basketItem, errorMessage, positionsByConid, betaByConid, pendingCount, fileName);
	}
}
