/*
 * Handles the security-definition reply for one basket item that was missing from the contract
 * cache, using only the first definition's conid. A cached instrument is registered at once or,
 * with an underlying and a manual beta, handed to UnderlyingCallback. A valid conid that is absent
 * from the cache goes to the dependency resolver through a ContractResolveCallback. Any other
 * conid, an empty reply or a rejected request rejects the item, so the import's pending count
 * still drops.
 */
package brokerage;

import com.ib.jolt.ref.contract.ContractID;

import ia.dependency.DependencyResolver;

import java.util.Map;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.atomic.AtomicInteger;

import jbasket.BasketItem;

import jclient.ClientApp;
import jclient.ContractReference;
import jclient.ContractValidator;
import jclient.ErrorHandler;
import jclient.Instrument2;

import elrelin.SecDefResponse;

import jutils.Log;

/**
 * Handles the security definition reply for a basket item
 */
class SecDefCallback implements ErrorHandler {
	final BasketImporter owner;
	private final ContractReference contract;
	private final BasketItem basketItem;
	private final String fileName;
	private final AtomicInteger pendingCount;
	private final Map<ContractID, PriceUtils> positionsByConid;
	private final ConcurrentMap<ContractID, Double> betaByConid;
	private final double delta;
	public SecDefCallback(BasketImporter parent, double delta, 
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
	@Override
	public void process(SecDefResponse def) {
		// Set processing basket item note
		owner.progressMonitor.setNote(basketItem.symbol());
		if (def.definitions().size() > 0) {
			// Check if conid is to be used
			final int conid = def.definitions().get(0).conid();
			// This local hides the contract field, which is why the callback and log messages
			// below use this.contract.
			Instrument2 contract;
			if ((contract = 
					ClientApp.instance().getContractCache().get(conid)) != null) {
				boolean needsUltUnderl = contract.hasUnderlying();
				if (needsUltUnderl && Log.isDefined(basketItem.manualBeta())) {
					// Resolve the ultimate underlying first
					contract.requestUltimateUnderlying(new UnderlyingCallback(owner, delta, conid, 
							basketItem, pendingCount, positionsByConid, betaByConid, fileName, this.contract));
					return;
				}
				owner.registerPosition(conid, conid, fileName, pendingCount, positionsByConid, betaByConid, basketItem, delta);
			} else if (ContractValidator.isValidConid(conid)) {
				// The instrument isn't cached yet, so the dependency resolver is asked for it and
				// replies to a ContractResolveCallback carrying the same shared state.
				DependencyResolver dependencies = ServiceLocator.instance().dependencies();
				ContractResolveCallback inst = 
						new ContractResolveCallback(owner, this.delta, this.basketItem, this.pendingCount, this.positionsByConid, this.betaByConid, this.fileName, this.contract);
				dependencies.resolve(new ContractID(conid), inst);
			} else {
				Log.warn("RiskNav Warn! cannot retrieve ec: "
					+ this.contract.toString());
				owner.rejectBasketItem(basketItem, "Empty def.list in secDef", positionsByConid, betaByConid, pendingCount, fileName);
			}
		} else {
			Log.warn("RiskNav Warn! Empty secDef: "
					+ this.contract.toString());
			owner.rejectBasketItem(basketItem, "Empty def.list in secDef", positionsByConid, betaByConid, pendingCount, fileName);
		}
	}
	/**
	 * A null message is logged as unknown, but passed to rejectBasketItem as null, where string
	 * concatenation prints it as null.
	 */
	@Override
	public void onRejected(String errorMessage) {
		Log.warn("RiskNav Warn! Rejected secDef: " + this.contract.toString() + 
				"reason: " + (errorMessage == null ? "unknown" : errorMessage));
		// Mark as rejected
		owner.rejectBasketItem(basketItem, errorMessage, positionsByConid, betaByConid, pendingCount, fileName);
	}
}
