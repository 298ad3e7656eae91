/*
 * Created by SecDefCallback when a security definition yields a valid conid that is not in the
 * contract cache. It carries that item's import state, including the shared maps and the pending
 * counter, into the dependency resolver's reply.
 */
package brokerage;

import com.ib.jolt.ref.contract.ContractID;

import ia.dependency.DependencyListener;

import java.util.Map;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.atomic.AtomicInteger;

import jbasket.BasketItem;

import jclient.ContractReference;
import jclient.Instrument2;

import jutils.Log;

/**
 * Registers a basket position once its conid resolves to an instrument,
 * resolving the ultimate underlying first when a manual beta is given.
 */
class ContractResolveCallback implements DependencyListener<ContractID, Instrument2> {
	/**
	 * Passed to registerPosition and to any UnderlyingCallback, so results land in the same
	 * import's maps and counter.
	 */
	final BasketImporter owner;
	private final ContractReference contract;
	private final BasketItem basketItem;
	private final String fileName;
	private final AtomicInteger pendingCount;
	private final Map<ContractID, PriceUtils> positionsByConid;
	private final ConcurrentMap<ContractID, Double> betaByConid;
	private final double delta;
	public ContractResolveCallback(BasketImporter parent, double delta, 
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
		this.delta = delta;
		this.contract = contract;
	}
	/**
	 * Keys the position by the conid the resolved instrument reports, not by resConid. With an
	 * underlying and a manual beta, UnderlyingCallback registers it later, with the beta keyed by
	 * the ultimate underlying.
	 */
	@Override
	public void onResult(ContractID resConid, Instrument2 resData) {
		boolean needsUltUnderl = resData.hasUnderlying();
		if (needsUltUnderl && Log.isDefined(basketItem.manualBeta())) {
			// Resolve the ultimate underlying first
			resData.requestUltimateUnderlying(new UnderlyingCallback(owner, delta, resData.conid(), 
					basketItem, pendingCount, positionsByConid, betaByConid, fileName, contract));
			return;
		}
		owner.registerPosition(resData.conid(), resData.conid(), fileName, pendingCount, positionsByConid, betaByConid, basketItem, delta);
	}
	@Override
	public void onError(ContractID resConid, String errorMessage) {
		Log.warn("RiskNav Warn! cannot retrieve ec for: " + resConid
				+ ", reason: " + errorMessage);
	}
}
