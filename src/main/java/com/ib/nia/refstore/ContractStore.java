/*
 * Caches contracts by id, groups futures by the id of their direct underlying, tracks ids with a
 * query in flight and holds a label per id. addContract walks each derivative's chain of
 * underlyings, storing an underlying it has not seen and otherwise re-pointing the derivative at
 * the stored instance. Baskets go into the BasketIndex, and missing legs or unindexed baskets
 * trigger queries through the MessageSender; an id is queried again only after its pending mark is
 * cleared by an arriving contract, a label, unmarkPending, removal or clear. Removing a held
 * contract sends a contract query with the final flag set to true.
 */
package com.ib.nia.refstore;

import com.ib.jolt.ref.contract.BasketContract;
import com.ib.jolt.ref.contract.Contract;
import com.ib.jolt.ref.contract.Contract.AssetType;
import com.ib.jolt.ref.contract.ContractID;
import com.ib.jolt.ref.contract.DervContract;
import com.ib.jolt.ref.contract.FutureContract;
import com.ib.jolt.util.LogWriter;
import com.ib.jolt.util.Sets;
import com.ib.nia.control.ControlSession;
import com.ib.nia.control.MessageSender;
import com.ib.nia.control.TimeSource;
import com.ib.nia.control.message.BasketQueryMsg;
import com.ib.nia.control.message.ContractQueryMsg;
import com.ib.nia.control.message.ResourceQueryMsg.ResourceQueryType;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Cached contracts and derivative dependencies.
 */
public class ContractStore implements ControlSession {

	private static final String STORE_NAME = "NiaConStore";

	private final Map<ContractID, Contract> contracts = new HashMap<ContractID, Contract>();
	private final Map<ContractID, Set<FutureContract>> futuresByUnderlying = new HashMap<ContractID, Set<FutureContract>>();
	private final Set<ContractID> pendingIds = new HashSet<ContractID>();
	private final Map<ContractID, String> labels = new HashMap<>();
	private final BasketIndex baskets;
	private final TimeSource idSource;
	private final MessageSender sender;
	private final FutureListener listener;

	public ContractStore(TimeSource idSource, MessageSender sender, FutureListener listener) {
		this.idSource = idSource;
		this.sender = sender;
		this.baskets = new BasketIndex(this);
		this.listener = listener;
	}

	/**
	 * Adds a contract and its dependencies.
	 *
	 * <p>
	 * Contract store automatically links together underlying and derivative contract references.
	 * </p>
	 */
	public void addContract(final Contract contract) {
		LogWriter.Debug(this, "#### #### Adding contract #", contract.getConid(), " to contract store");

		// The contract has arrived, so its pending mark goes, and any label set earlier through
		// setLabel is dropped in its favour.
		pendingIds.remove(contract.getConid());
		labels.remove(contract.getConid());

		// A basket with a nonzero cash quantity, or with at least one security leg, is indexed;
		// only one with zero cash and zero legs is queried for its contents instead, and it still
		// lands in contracts below without entering the index.
		if (isBasket(contract)) {
			final BasketContract basket = (BasketContract)contract;
			if (basket.getCashLeg().getQuantity() != 0)
				addBasket((BasketContract)contract);
			else if (basket.getSecurityLegNo() == 0) // Leg-less basket
				requestBasket(basket);
			else
				addBasket((BasketContract)contract);
		}

		contracts.put(contract.getConid(), contract);
		// Walks down the chain: a future on an option on a stock visits the future, then the
		// option, then stops at the stock because it is not a derivative.
		for (Contract c = contract; c != null;) {
			if (!c.isDerivative())
				break;
			final DervContract dc = (DervContract)c;
			final Contract und = dc.getDirectUnderlying();
			if (und != null) {
				if (c instanceof FutureContract) {
					final ContractID underlyingID = und.getConid();
					if (!futuresByUnderlying.containsKey(underlyingID))
						futuresByUnderlying.put(underlyingID, new HashSet<FutureContract>());
					Set<FutureContract> set = futuresByUnderlying.get(underlyingID);
					// The listener fires only when the future is new to its group, so re-adding
					// the same future does not notify twice.
					if (set.add((FutureContract)c))
						listener.onFutureAdded((FutureContract)c);
				}
				// An underlying basket missing from the index is queried; requestBasket itself
				// skips ids already pending.
				if (isBasket(und) &&
						baskets.getBasket(und.getConid()) == null)
					requestBasket((BasketContract)und);
				// A new underlying is stored and the walk continues from it; a known one is
				// shared, with this derivative linked to the stored instance and the walk
				// continuing along that instance's chain.
				if (!contracts.containsKey(und.getConid())) {
					contracts.put(und.getConid(), und);
					c = und;
				} else {
					c = contracts.get(und.getConid());
					dc.setUndContract(contracts.get(c.getConid()));
				}
			} else
				c = null;
		}
	}

	public void setLabel(final ContractID contract, final String label) {
		pendingIds.remove(contract);

		labels.put(contract, label);
	}

	/**
	 * Stores the basket in both the contract map and the index, then queries each leg not yet
	 * held.
	 */
	public void addBasket(final BasketContract basket) {
		contracts.put(basket.getConid(), basket);
		baskets.addBasket(basket);
		requestMissingLegs(basket);
	}

	public BasketContract getBasket(ContractID contractID) {
		return baskets.getBasket(contractID);
	}

	public Contract removeContract(ContractID conid) {
		LogWriter.Debug(this, "#### #### Removing contract #", conid, " from contract store");
		pendingIds.remove(conid);
		labels.remove(conid);
		final Contract c = contracts.remove(conid);
		if (c != null) {
			if (Contract.AssetType.BASKET.equals(c.getAssetType()))
				baskets.removeBasket(conid);
			if (c.getAssetType() == AssetType.FUT) {
				final Contract uund = ((DervContract)c).getDirectUnderlying();
				// Futures are grouped under their direct underlying, so the same underlying finds
				// the group, and a group left empty is dropped.
				final Set<FutureContract> futures = uund == null ? null : futuresByUnderlying.get(uund.getConid());
				if (futures != null) {
					futures.remove(c);
					if (futures.isEmpty())
						futuresByUnderlying.remove(uund.getConid());
				}
			}
			// Sent only when the contract was held; removing an unknown id sends nothing.
			final ContractQueryMsg sstop = new ContractQueryMsg(
					idSource.nextRequestId(),
					this,
					ChannelType.AUTO,
					conid,
					ResourceQueryType.CONTRACT, true);
			sender.send(sstop);
		}
		return c;
	}

	public Set<FutureContract> getFuturesOn(ContractID underlying) {
		// Returns a new set, so callers can change it without touching the group kept here.
		return new HashSet<FutureContract>(Sets.notNull(futuresByUnderlying.get(underlying)));
	}

	/**
	 * @return the contract of the id; null when the store does not hold it
	 */
	public Contract findContract(ContractID contractID) {
		return getContract(contractID);
	}

	public Contract getContract(ContractID contractID) {
		return contracts.get(contractID);
	}

	public String getLabel(ContractID contractID) {
		return labels.get(contractID);
	}

	public void unmarkPending(ContractID id) {
		pendingIds.remove(id);
	}
	
	private void markPending(ContractID contractID) {
		pendingIds.add(contractID);
	}

	public boolean isPending(ContractID id) {
		return pendingIds.contains(id);
	}

	public void requestBasket(BasketContract basket) {
		final ContractID conid = basket.getConid();
		// Skipped while a query is pending or once the basket is indexed; the pending mark is set
		// only after sending.
		if (isPending(conid))
			return;

		if (baskets.getBasket(conid) != null)
			return;

		final BasketQueryMsg basketRequest = new BasketQueryMsg(
				idSource.nextRequestId(),
				this,
				basket);
		sender.send(basketRequest);
		markPending(conid);
	}

	/**
	 * Asks the server for a contract the store does not hold yet.
	 */
	public void requestLoad(ContractID conid) {
		requestContract(conid);
	}

	public void requestContract(ContractID conid) {
		// Only the pending mark is checked, not whether the contract is already held;
		// requestMissingLegs checks getContract before calling.
		if (isPending(conid))
			return;

		final ContractQueryMsg request = new ContractQueryMsg(
				idSource.nextRequestId(),
				this,
				ChannelType.AUTO,
				conid,
				ResourceQueryType.CONTRACT, false);
		sender.send(request);
		markPending(conid);
	}

	public void requestMissingLegs(BasketContract basket) {
		for (int i = 0; i < basket.getSecurityLegNo(); i++) {
			final ContractID legConid = basket.getSecurityLeg(i).getConid();
			if (getContract(legConid) == null)
				requestContract(legConid);
		}
	}

	public boolean hasBasket(Contract contract) {
		return baskets.containsBasket(contract);
	}

	@Override
	public String getName() {
		return STORE_NAME;
	}

	/**
	 * Unlike removeContract, clearing sends no queries for the dropped contracts.
	 */
	public void clear() {
		pendingIds.clear();
		contracts.clear();
		baskets.clear();
		labels.clear();
		futuresByUnderlying.clear();
	}

	public boolean isComplete(BasketContract basket) {
		// Stricter than BasketIndex.hasAllLegs, which does not require the basket itself to be
		// indexed.
		if (baskets.getBasket(basket.getConid()) == null)
			return false;

		for (int i = 0; i < basket.getSecurityLegNo(); i++) {
			final ContractID legConid = basket.getSecurityLeg(i).getConid();
			if (getContract(legConid) == null)
				return false;
		}

		return true;
	}

	private boolean isBasket(Contract contract) {
		return contract.getAssetType().equals(Contract.AssetType.BASKET);
	}

	public BasketIndex getBasketStore() {
		return baskets;
	}

	public Collection<Contract> getContracts() {
		// The map's values view reflects later adds and removes.
		return contracts.values();
	}
}
