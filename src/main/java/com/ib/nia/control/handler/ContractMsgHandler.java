package com.ib.nia.control.handler;

import com.ib.jolt.ref.contract.BasketContract;
import com.ib.jolt.ref.contract.Contract;
import com.ib.jolt.ref.contract.Contract.AssetType;
import com.ib.jolt.ref.contract.ContractID;
import com.ib.jolt.ref.contract.DervContract;
import com.ib.jolt.ref.contract.IndexContract;
import com.ib.jolt.ref.contract.OptionContract;
import com.ib.jolt.ref.interest.Currency;
import com.ib.jolt.util.LogWriter;
import com.ib.nia.AppContext;
import com.ib.nia.control.ControlSession;
import com.ib.nia.control.MessageSender;
import com.ib.nia.control.TimeSource;
import com.ib.nia.control.message.ContractMsg;
import com.ib.nia.control.message.ContractQueryMsg;
import com.ib.nia.control.message.Guard;
import com.ib.nia.control.message.ResourceQueryMsg.ResourceQueryType;
import com.ib.nia.model.organizer.ModelOrganizer;
import com.ib.nia.model.task.ContractServiceTaskManager;
import com.ib.nia.refstore.BasketIndex;
import com.ib.nia.refstore.ChannelType;
import com.ib.nia.refstore.ContractStore;
import com.ib.nia.refstore.DividendStore;
import com.ib.nia.refstore.RateStore;
import com.ib.nia.refstore.RefStore;
import com.ib.nia.service.ResultVisitor;

import java.util.Collections;
import java.util.List;

/**
 * Handles incoming contract definitions. It stores each contract, links it into the model, and
 * sends the follow-up queries for currency rates, dividends and volatility that the contract
 * needs.
 */
public class ContractMsgHandler implements MessageHandler, ControlSession {

	private static final String LOG_TAG = "ContractMsgHandler";

	// injections
	private final TimeSource controlContext;
	private final MessageSender dispatcher;
	private final RefStore refStore;
	private final ModelOrganizer organizer;

	private final ContractServiceTaskManager taskModel; // injection

	public ContractMsgHandler(final AppContext ctxt) {
		this.taskModel = ctxt.getTaskManager();
		this.controlContext = ctxt.getTimeSource();
		this.dispatcher = ctxt.getMessageSender();
		this.organizer = ctxt.getModelOrganizer();
		this.refStore = ctxt.getRefStore();
	}

	@Override
	public Class<ContractMsg> getMessageType() {
		return ContractMsg.class;
	}

	/**
	 * Each message is handled on its own, but they all share the contract store and basket index
	 * fetched once at the top.
	 */
	@Override
	public void handle(final Guard... msgs) {
		RefStore refStore = this.refStore;
		ContractStore contractStore = refStore.getContractStore();
		BasketIndex basketIndex = contractStore.getBasketStore();

		for (var msg : msgs) {
			Contract newContr0 = ((ContractMsg) msg).getContract();
			Contract newContr = newContr0;
			// The pending marker is cleared for every received contract, even when neither branch
			// below uses it.
			contractStore.unmarkPending(newContr.getConid()); // clear pending marker
			LogWriter.Debug(this, "#### #### Handling contract #", newContr.getConid(), " of type ",
					newContr.getAssetType());

			if (newContr.getAssetType() == AssetType.IND) {
				// index contract - update store and model when its reference contracts changed
				IndexContract index = (IndexContract) newContr0;
				IndexContract oldIndex = (IndexContract) contractStore.getContract(newContr0.getConid());

				// With no stored index the old list counts as empty, so a first index with any
				// reference contracts is treated as changed.
				List<ContractID> oldConid = (oldIndex == null ? Collections.emptyList()
						: oldIndex.getPossibleReferenceContracts());
				List<ContractID> newConid = index.getPossibleReferenceContracts();
				// Only a change in the number of reference contracts triggers the update below.
				if (newConid.size() != oldConid.size()) {
					// number of possible reference contracts for this index changed, resubscribe
					LogWriter.Debug(this, "New reference contract list", newContr0.getConid(), oldConid,
							newConid);

					// This check runs before the index is added, so an index that is neither
					// tasked nor stored is not put in the store here.
					if (taskModel.isSubscribed(index.getConid())
							|| contractStore.getContract(index.getConid()) != null) {
						// store the new version if the index has a task or is already stored
						contractStore.addContract(index);
					}
					// add index contract to model
					this.organizer.addIndex(index);
					// fire resubscription
					var orgNode = this.organizer.getRootNode();
					// The root node can be absent, for example before any model exists; the store
					// and organizer are still updated.
					if (orgNode != null)
						orgNode.updateReferenceContracts(index.getConid(), index.getPossibleReferenceContracts());
				}
			}

			// Basket membership is checked first, so a contract in any basket never reaches the
			// task branch.
			int numBaskets = basketIndex.countBasketsWithLeg(newContr.getConid());
			if (numBaskets > 0) {
				// contract belongs to baskets - register it and attach services to its valid baskets

				// register contract in store
				contractStore.addContract(newContr);

				// attach services to the valid baskets of the contract
				attachBaskets(newContr, basketIndex, refStore);
			} else if (taskModel.isSubscribed(newContr.getConid())) {
				// registered for this contract - got new version of contract
				// register contract in store if not already present (updated contract)
				var active = contractStore.getContract(newContr.getConid());
				// The instance already in the store is kept, so the hierarchy, links and services
				// below all act on that one object.
				if (active == null)
					contractStore.addContract(newContr);
				else
					newContr = active;
				// add contract to model hierarchy
				try {
					organizer.buildHierarchy(newContr);
				} catch (Exception ex) {
					LogWriter.Error(this, "Cannot create model hierarchy for contract",
							newContr.getConid(), newContr.getSymbol(), ex);
					continue;
				}

				// register contract in repos
				Contract target = newContr; // target simple contract for ref data requests
				// The loop walks down the underlying chain. For an option on a future on an index,
				// the option and the future are registered and linked, and the index becomes the
				// target.
				if (newContr.isDerivative()) {
					// register derivative contract and all derivatives it is based on
					registerContract((DervContract) newContr, refStore);

					// link all of the derivatives
					linkUnderlying(refStore, (DervContract) newContr);
					Contract derv = ((DervContract) newContr).getDirectUnderlying();
					while (derv.isDerivative()) {
						registerContract(derv, refStore);
						linkUnderlying(refStore, (DervContract) derv);
						derv = ((DervContract) derv).getDirectUnderlying();
					}
					target = derv;
				}
				// The target is never a derivative here, so it is the contract whose currencies
				// and dividends are requested.
				registerContract(target, refStore);

				// request dividends
				requestDividends(target, refStore);

				// attach registered resource services to the contract
				attachServices(newContr, refStore);

				// The cast assumes every option-like asset type is an OptionContract.
				if (newContr.getAssetType().isLikeOption()) {
					// newContr is an option contract, so request vol
					requestVolatility((OptionContract) newContr, refStore);
				}
			}
		}
	}

	@Override
	public String getHandlerName() {
		return LOG_TAG;
	}

	/**
	 * Finds registered underlying contract for <code>drvContr</code> and links it with
	 * <code>drvContr</code>.
	 * 
	 * @param refStore reference store
	 * @param drvContr derivative contract
	 */
	private void linkUnderlying(RefStore refStore, DervContract drvContr) {
		// register derivative in case not registered
		registerContract(drvContr, refStore);

		// retrieve latest instance of underlying
		ContractID directUndID = drvContr.getDirectUnderlying().getConid();
		// Links the derivative to the newest stored underlying. If none is stored, the derivative
		// keeps the underlying it came with.
		Contract directUnd = refStore.getLatestContract(directUndID);
		if (directUnd != null)
			drvContr.setUndContract(directUnd);
	}

	/**
	 * Makes sure the currencies of the contract are requested.
	 * 
	 * @param contr    contract
	 * @param refStore reference store
	 */
	private void registerContract(Contract contr, RefStore refStore) {
		// make sure settlement currency is available
		Currency settl = contr.getSettlementCurrency();
		requestCurrency(settl, refStore);

		// an index as generic ultimate underlying may bring a foreign currency
		Contract ultUnd = contr.getGenericUltimateUnderlying();
		// Only an index as generic ultimate underlying adds a second currency, and only when it
		// has a foreign currency.
		if (ultUnd instanceof IndexContract) {
			Currency foreign = ((IndexContract) ultUnd).getForeignCurrency();
			if (foreign != null)
				requestCurrency(foreign, refStore);
		}
	}

	/**
	 * Adds currency to rate repository and sends request for realtime tick.
	 * 
	 * @param currency currency
	 * @param refStore reference store
	 */
	private void requestCurrency(Currency currency, RefStore refStore) {
		final RateStore rateStore = refStore.getRateStore(currency);
		// A currency that is already subscribed gets no new query. It is added to the repositories
		// only on first request.
		if (rateStore.hasRate(currency))
			// no need to subscribe
			return;

		// add currency in repo and request rate
		refStore.addCurrency(currency);
		rateStore.markPending(currency);

		// and send a message to controller to subscribe for rates if it is not
		long now = this.controlContext.currentTime();
		var subRequestMsg = new ContractQueryMsg(now, this, ChannelType.AUTO, currency);
		this.dispatcher.send(subRequestMsg);
	}

	/**
	 * Adds instrument contract to dividend repository and sends request for dividend
	 * series.
	 *
	 * @param contr    contract
	 * @param refStore reference store
	 */
	private void requestDividends(Contract contr, RefStore refStore) {
		final DividendStore divStore = refStore.getDividendStore(contr);
		final ContractID conID = contr.getConid();
		// A contract the dividend store already holds gets no second dividend query.
		if (divStore.hasDividend(contr))
			return;

		refStore.addContract(contr);
		divStore.markPending(conID);

		long now = this.controlContext.currentTime();
		var divSubMsg = new ContractQueryMsg(now, this, ChannelType.AUTO, contr.getConid(),
				ResourceQueryType.DIVIDENED);
		this.dispatcher.send(divSubMsg);
	}

	/**
	 * Requests vol for specified option unless it is already available.
	 * 
	 * @param optContr option contract
	 * @param refStore reference store
	 */
	private void requestVolatility(final OptionContract optContr, RefStore refStore) {
		// The query is sent only while no volatility is stored for the option.
		if (refStore.getVolatility(optContr) != null)
			return; // already added, no need to re-trigger the request operation

		long now = this.controlContext.currentTime();
		var volQueryMsg = new ContractQueryMsg(now, this, ChannelType.AUTO, optContr.getConid(),
				ResourceQueryType.VOL);
		this.dispatcher.send(volQueryMsg);
	}

	/**
	 * Register all resource services that are in ref resource repository for their
	 * resource for contract.
	 * 
	 * @param contr    contract
	 * @param refStore reference store
	 */
	private void attachServices(final Contract contr, RefStore refStore) {
		final ContractID conid = contr.getConid();
		if (!refStore.hasServices(conid))
			return;

		final var visitors = refStore.getServices(conid);
		for (ResultVisitor next : visitors) {
			refStore.attachService(contr, next);
		}
	}

	/**
	 * Attaches resource services to the valid baskets that the contract belongs to.
	 * 
	 * @param otherContr  contract that belongs to the baskets
	 * @param basketIndex basket index
	 * @param refStore    reference store
	 */
	private void attachBaskets(final Contract otherContr, BasketIndex basketIndex, RefStore refStore) {
		final ContractID conID = otherContr.getConid();

		// Invalid baskets are skipped. Only valid ones get the services registered for their own
		// conid.
		for (int i = 0; i < basketIndex.countBasketsWithLeg(conID); i++) {
			BasketContract basketContr = basketIndex.getBasketAt(conID, i);
			final var contractStore = refStore.getContractStore();
			if (contractStore.isComplete(basketContr))
				// valid basket, register services
				attachServices(basketContr, refStore);
		}
	}
}
